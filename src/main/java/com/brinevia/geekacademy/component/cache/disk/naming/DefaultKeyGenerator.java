/*
 * Names cache files by String.hashCode, which yields a decimal int that may start with a minus
 * sign; url must be non-null.
 */
package com.brinevia.geekacademy.component.cache.disk.naming;

/**
 * 以地址的 hashCode 作为文件名
 */
public class DefaultKeyGenerator implements CacheKeyGenerator {

    @Override
    public String generate(String url) {
        return String.valueOf(url.hashCode());
    }
}
