/*
 * Holds a list of VIPItem entries behind a plain getter and setter.
 */
package com.brinevia.geekacademy.model.entity;

import java.util.List;

public class VIPAwardData {

    List<VIPItem> data;

    public List<VIPItem> getData() {
        return data;
    }

    public void setData(List<VIPItem> data) {
        this.data = data;
    }
}
