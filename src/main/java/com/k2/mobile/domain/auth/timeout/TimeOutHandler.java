/*
 * Decides when the app has been away too long and must be locked. onAppPaused records the close
 * time and marks a check as pending. The next onScreenChanged then compares the elapsed time with
 * TimeOutService's timeout on the executor. If the time has run out, it posts
 * AppTimedOutEvent(true) and locks the app; otherwise it unlocks. The pendingCheck and splashSeen
 * flags carry state between calls, so a splash screen never runs the check itself and instead
 * defers it to the screen that follows.
 */
package com.k2.mobile.domain.auth.timeout;

import com.k2.mobile.domain.common.EventBusProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TimeOutHandler {

    private final Executor executor;

    private final TimeOutService timeOutService;

    private final EventBusProvider eventBus;

    private boolean pendingCheck = false;

    private boolean splashSeen = false;

    @Inject
    public TimeOutHandler(Executor executor, TimeOutService timeOutService, EventBusProvider eventBus){

        this.executor = executor;
        this.timeOutService = timeOutService;
        this.eventBus = eventBus;
    }

    /**
     * A null close time or a negative timeout never counts as timed out, and a zero timeout always
     * does. Otherwise the elapsed milliseconds are truncated to whole seconds. With a timeout of
     * 60, a close 90,000 ms ago gives 90 and times out, while 30,500 ms gives 30 and does not. A
     * close time in the future gives a negative difference, which does not time out.
     */
    private boolean isTimedOut(Long appClosed, int applicationTimeout){

        if(appClosed != null && applicationTimeout >= 0){
            if(applicationTimeout == 0)
                return true;

            Long currentDate = System.currentTimeMillis();
            long differenceInMilliSeconds = currentDate - appClosed;
            long differenceInSeconds = TimeUnit.SECONDS.convert(differenceInMilliSeconds, TimeUnit.MILLISECONDS);

            if(differenceInSeconds < applicationTimeout){
                return false;
            }

            return true;
        }

        return false;
    }

    public void onAppPaused(){

        // The close time is written only while the app is unlocked, so a locked app keeps its
        // earlier close time.
        this.pendingCheck = true;
        this.splashSeen = false;

        if(!timeOutService.isAppLocked())
            timeOutService.setAppClosedDate(System.currentTimeMillis());
    }

    public void onScreenChanged(final String newScreen){

        // A splash screen during a pending check returns early and leaves the check pending for
        // the next screen.
        if(newScreen.contains("Splash") && this.pendingCheck){
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {

                // Only logins that have an auth type and are not OAuth are checked; any other
                // login has its flags cleared and the app unlocked.
                if(timeOutService.hasAuthType() && !timeOutService.isOAuthType()){
                    if(pendingCheck || splashSeen){

                        int applicationTimeout = timeOutService.getApplicationTimeout();
                        Long appClosed = timeOutService.getAppClosedDate();

                        if(isTimedOut(appClosed, applicationTimeout)){

                            eventBus.post(new AppTimedOutEvent(true));

                            timeOutService.lockApp();
                        }else{
                            timeOutService.unlockApp();
                        }

                        pendingCheck = false;
                        splashSeen = false;
                    }

                    if(newScreen.contains("Splash")){
                        splashSeen = true;
                    }
                }else{
                    pendingCheck = false;
                    timeOutService.unlockApp();
                    splashSeen = false;
                }
            }
        });
    }

    public void extendTimeOut(){

        long currentDate = System.currentTimeMillis();
        // Pushes the close time 300,000 ms, or five minutes, ahead. With a 60-second timeout,
        // isTimedOut reports a time-out only 360 seconds after this call.
        long fiveMinutes = 300000L;
        long newAppClosedDate = currentDate + fiveMinutes;
        timeOutService.setAppClosedDate(newAppClosedDate);
    }

    /**
     * Runs on the caller's thread and skips OAuth logins. A zero timeout is raised to 1, because
     * isTimedOut would treat zero as an immediate time-out. When no time-out is found, the close
     * time is cleared.
     */
    public void checkTimeOut(){

        if(!timeOutService.isOAuthType()) {

            int applicationTimeout = timeOutService.getApplicationTimeout();

            Long appClosed = timeOutService.getAppClosedDate();
            if(applicationTimeout == 0)
                applicationTimeout = applicationTimeout + 1;

            if(isTimedOut(appClosed, applicationTimeout)){

                eventBus.post(new AppTimedOutEvent(true));

                timeOutService.lockApp();
            }else{
                timeOutService.setAppClosedDate(null);
            }
        }

    }

}
