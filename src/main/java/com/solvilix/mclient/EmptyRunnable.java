/*
 * Posted to the UI thread when the init data fetch returns null; its run does nothing.
 */
package com.solvilix.mclient;

class EmptyRunnable implements Runnable {
    final InitDataThread task;

    EmptyRunnable(InitDataThread initdatathread) {
        task = initdatathread;
    }

    @Override
    public void run() {
    }
}
