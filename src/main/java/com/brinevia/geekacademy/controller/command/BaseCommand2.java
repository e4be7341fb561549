/*
 * Abstract command whose command name is whatever the subclass returns from getName, so
 * getCommandName and getName always agree.
 */
package com.brinevia.geekacademy.controller.command;

/**
 * 以getName命名的v1/v2命令, 结果(或异常)经postResult发出
 */
public abstract class BaseCommand2 extends BaseCommand {

    public abstract String getName();

    @Override
    public String getCommandName() {
        return getName();
    }
}
