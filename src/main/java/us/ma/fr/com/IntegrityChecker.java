/*
 * Two static helpers that share no state: decode hands back the very string it is given, and
 * onTamperDetected kills the calling process by its own pid.
 */
package us.ma.fr.com;

/**
 * 完整性校验：界面用它取出隐藏的字符串，并在包名或广告单元 ID 不符时结束应用。
 */
public class IntegrityChecker {

    /** 本构建不含解码：隐藏的字符串原样返回 (no decoder here: gives back its argument as it is)。 */
    public static String decode(String s) {
        return s;
    }

    /** 检测到篡改时结束本进程 */
    public static void onTamperDetected() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
