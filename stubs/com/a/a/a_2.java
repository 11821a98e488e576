// Stand-in for the crash reporting kit object passed to the crash reporter's start.
package com.a.a;

public class a_2 {
    public a_2() {
    }
}
