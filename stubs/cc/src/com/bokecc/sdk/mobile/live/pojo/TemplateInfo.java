// Plain stand-in for the live SDK's room template, named after the room it was built for.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
    private final String name;

    public TemplateInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
