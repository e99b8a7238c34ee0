/*
 * Process-wide singleton that binds to AdvanceBleService and keeps the binder it returns. On
 * connection it installs a relay listener through ServiceBinder.init, so service state codes are
 * logged and then forwarded to the listener last given to bind. unbind releases the binding and
 * drops the binder. A separate helper checks by class name whether a service appears among the
 * running services.
 */
package com.calleza.blekeylib.ble;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import connection.ConnectionCallback;

import util.Logger;

import java.util.List;

/**
 * 初始化 绑定蓝牙状态 获取服务实例
 */
public class AutoConnectBleManager {


    /**
     * Volatile so that the double-checked lock in getInstance never exposes a partly built
     * instance to another thread.
     */
    public static volatile AutoConnectBleManager instance;

    public AdvanceBleService.ServiceBinder binder = null;

    public final String tag = "AutoConnectBleManager";


    public static AutoConnectBleManager getInstance() {
        if (instance == null) {
            synchronized (AutoConnectBleManager.class) {
                if (instance == null) {
                    instance = new AutoConnectBleManager();
                }
            }
        }
        return instance;
    }

    public ConnectionCallback stateListener;

    /**
     *
     * @param context 当前的上下文
     */
    public void bind(Context context, ConnectionCallback stateListener) {
        if (stateListener != null) {
            this.stateListener = stateListener;
        }

        Intent intent = new Intent(context, AdvanceBleService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Returns true as soon as a running service's class name equals serviceName exactly; a null
     * context or empty list gives false. Since Android 8 getRunningServices reports only the
     * caller's own services.
     */
    public boolean isServiceRunning(Context context,String serviceName) {
        if (context == null){
            return false;
        }
        boolean isRunning = false;
        //1.通过服务管理器获取系统中所有正在运行的服务
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServiceInfoList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if ( null!=runningServiceInfoList && runningServiceInfoList.size()>0){
            for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfoList){
                String name = runningServiceInfo.service.getClassName();
                //2.遍历循环，判断指定服务是否处于运行状态
                if (serviceName.equals(name)){
                    return true;
                }
            }
        }
        return isRunning;
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only because the service runs in the same process and onBind returns
            // its ServiceBinder object directly.
            binder = (AdvanceBleService.ServiceBinder) service;
            // States are passed to the listener given to bind; if none was ever given, they are
            // only logged.
            binder.init(new ConnectionCallback() {
                @Override
                public void onState(int state) {
                    Logger.e(tag,"===蓝牙状态==="  + state);
                    if (stateListener != null) {
                        stateListener.onState(state);
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The system calls this only when the service's process dies unexpectedly, not on
            // unbind, so unbind clears the binder itself.
            binder = null;
        }
    };

    public static AdvanceBleService.ServiceBinder getBinder(AutoConnectBleManager manager) {
        return manager.binder;
    }

    public static AdvanceBleService.ServiceBinder setBinder(AutoConnectBleManager manager, AdvanceBleService.ServiceBinder binder) {
        return manager.binder = binder;
    }

    public static ConnectionCallback getStateListener(AutoConnectBleManager manager) {
        return manager.stateListener;
    }

    /**
     * Must follow a successful bind; unbindService throws IllegalArgumentException for a
     * connection that is not bound.
     */
    public void unbind(Context context) {
        if (context != null) {
            context.unbindService(serviceConnection);
            binder = null;
        }
    }

}
