/*
 * Appends text entries to a log file on external storage, creating the file and its parent
 * directories on the first write. One shared instance comes from getInstance, and the synchronized
 * write stops threads in this process from interleaving entries.
 */
package com.orhanobut.logger.cache;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 捕获异常信息
 */
public class RollingFileUtils {
    private RollingFileUtils(){
    }

    private static class SingletonHolder{
        /**
         * The holder class is initialised on the first getInstance call, so the instance is built
         * lazily and only once.
         */
        private static RollingFileUtils instance = new RollingFileUtils();
    }

    public static RollingFileUtils getInstance(){
        return SingletonHolder.instance;
    }

    // 存储捕获的信息
    public synchronized void saveCrashInfo2File(String info,String path){
        FileOutputStream fos = null;
        String line = System.getProperty("line.separator");
        String crashInfo = info + line;
        try {
            // When external storage is not mounted, nothing is written and nothing is reported.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                File file = new File(path);
                if(!file.exists()){
                    File dir = new File(file.getParent());
                    if(!dir.exists()){
                        if(dir.mkdirs()){
                            file.createNewFile();
                        }
                    }else {
                        file.createNewFile();
                    }
                    // A new file is written from the start and an existing one is opened in append
                    // mode. Errors, such as a path with no parent or directories that cannot be
                    // made, land in the catch and are only printed.
                    fos = new FileOutputStream(path);
                    fos.write(crashInfo.getBytes());
                    fos.close();
                }else {
                    fos = new FileOutputStream(path,true);
                    fos.write(crashInfo.getBytes());
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing an already closed stream has no effect; this covers a write that throws
            // before the close inside try.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
