/*
 * Lets at most one SerialRunnable run runAtomic at a time across all instances, because the flag
 * is static; a run that finds it busy is dropped rather than queued.
 */
package com.lanvezo.ott.utils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 同一时间只允许一个任务执行，其余的直接放弃
 */
public class SerialRunnable implements Runnable {

   private static AtomicBoolean running = new AtomicBoolean(false);
   public Object data;
   
   public SerialRunnable(Object obj) {
      this.data = obj;
   }
   @Override
   public void run() {
       if (running.compareAndSet(false, true)) {
           try {
               runAtomic();
           } finally {
               // Clearing the flag in finally frees later runs even when runAtomic throws.
               running.set(false);
           }
       } else {
           LogUtils.debug("SerialRunnable", "running!,give up " + data);
       }
   }
   
   public void runAtomic() {
       
   }
}
