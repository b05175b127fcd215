/*
 * Holds a boxed Long pid that stays null until the one-argument constructor or set_pid assigns it.
 */
package com.teltatra.vioapp.Pojo;

public class RecentviewPojo {

    Long pid;
    public RecentviewPojo() {

    }

    public RecentviewPojo(Long _pid) {
        pid=_pid;
    }

    //setter
    public void set_pid(Long _pid){
        pid = _pid;
    }


    //getter
    public Long getid(){
        return this.pid;
    }

}
