// Stand-in backend, upgrade side (GUIDE decision 8): the APK file of the latest version that
// api/me/versionManages/latestVersion offers (its apkFileUrl). The archive is made from that version's
// state: this app's package with the version's code and name in its binary manifest, no code, which is
// enough for the app's update screen to read and hand to the installer.
package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class UpgradeApi {

    static final String PACKAGE = "com.syritra.pandora";

    private UpgradeApi() {
    }

    static void register(StandInServer s, State st) {
        s.on("GET", "apk/*", false, r -> {
            JsonObject v = st.shop.getAsJsonObject("version");
            if (!State.str(v, "apkFileUrl").endsWith("/apk/" + r.w[0])) {
                return StandInServer.notFound("没有这个安装包");
            }
            return new StandInServer.Reply(200, "application/vnd.android.package-archive",
                    apk(v.get("versionCode").getAsInt(), State.str(v, "version")));
        });
    }

    /** A zip holding AndroidManifest.xml: &lt;manifest package versionCode versionName&gt;&lt;application/&gt;. */
    static byte[] apk(int versionCode, String versionName) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(manifest(versionCode, versionName));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** The manifest in Android's binary XML: string pool, attribute resource ids, then the tags. */
    private static byte[] manifest(int versionCode, String versionName) {
        // The first two strings are the attributes that have resource ids (android:versionCode, versionName).
        List<String> strings = List.of("versionCode", "versionName", "android",
                "http://schemas.android.com/apk/res/android", "package", "manifest", "application", PACKAGE, versionName);
        ByteBuffer pool = chunk(0x0001, 28, 8192);
        pool.putInt(strings.size()).putInt(0).putInt(0).putInt(28 + 4 * strings.size()).putInt(0);
        ByteBuffer chars = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
        for (String str : strings) {
            pool.putInt(chars.position());
            chars.putShort((short) str.length());
            str.chars().forEach(c -> chars.putShort((short) c));
            chars.putShort((short) 0);
        }
        pool.put(chars.array(), 0, (chars.position() + 3) & ~3);
        ByteBuffer xml = chunk(0x0003, 8, 16384);
        xml.put(done(pool));
        xml.put(done(chunk(0x0180, 8, 16).putInt(0x0101021b).putInt(0x0101021c)));
        xml.put(done(node(0x0100).putInt(2).putInt(3)));
        ByteBuffer manifest = node(0x0102).putInt(-1).putInt(5).putShort((short) 20).putShort((short) 20)
                .putShort((short) 3).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        // Sorted by resource id, as the platform reads them: package (none), versionCode, versionName.
        attribute(manifest, -1, 4, 7, 0x03, 7);
        attribute(manifest, 3, 0, -1, 0x10, versionCode);
        attribute(manifest, 3, 1, 8, 0x03, 8);
        xml.put(done(manifest));
        xml.put(done(node(0x0102).putInt(-1).putInt(6).putShort((short) 20).putShort((short) 20)
                .putInt(0).putInt(0)));
        xml.put(done(node(0x0103).putInt(-1).putInt(6)));
        xml.put(done(node(0x0103).putInt(-1).putInt(5)));
        xml.put(done(node(0x0101).putInt(2).putInt(3)));
        return done(xml);
    }

    private static ByteBuffer chunk(int type, int headerSize, int capacity) {
        ByteBuffer b = ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
        return b.putShort((short) type).putShort((short) headerSize).putInt(0);
    }

    /** A tag chunk with its line number and no comment. */
    private static ByteBuffer node(int type) {
        return chunk(type, 16, 256).putInt(1).putInt(-1);
    }

    private static void attribute(ByteBuffer b, int ns, int name, int raw, int type, int data) {
        b.putInt(ns).putInt(name).putInt(raw).putShort((short) 8).put((byte) 0).put((byte) type).putInt(data);
    }

    /** The chunk's bytes, with its size written in. */
    private static byte[] done(ByteBuffer b) {
        b.putInt(4, b.position());
        byte[] bytes = new byte[b.position()];
        b.flip();
        b.get(bytes);
        return bytes;
    }
}
