// Shrunk name of notchtools.geek.com.notchtools.NotchTools (NotchTools, JitPack only) used by
// callers: a() = NotchTools.getFullScreenTools().
package notchtools.geek.com.notchtools;

public final class a_2 {

    private a_2() {
    }

    public static NotchTools a() {
        return NotchTools.getFullScreenTools();
    }
}
