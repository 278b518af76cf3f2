/*
 * Event carrying one name string, fixed at construction.
 */
package com.luck.picture.lib.event;

public class ReportEvent {

    private String name;

    public ReportEvent(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
