package com.syritra.pandora;

import android.util.Log;
import android.util.Pair;

import com.google.android.exoplayer.util.ParsableByteArray;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Utility methods for manipulating PSSH atoms.
 */
public final class PsshAtomParser {

  /**
   * Constructs a PSSH atom from existing {@code psshData}, along with an associated
   * {@code schemeUuid}.
   *
   * @param schemeUuid The UUID of the scheme.
   * @param psshData The scheme specific payload.
   * @return The constructed PSSH atom.
   */
  public static byte[] createPsshAtom(UUID schemeUuid, byte[] psshData) {
    // The 32 header bytes are size (4), type (4), version and flags (4), UUID (16) and data size
    // (4). For example, 10 bytes of data give a 42-byte atom.
    int atomSize = 32 + psshData.length;
    ByteBuffer psshBuffer = ByteBuffer.allocate(atomSize);
    psshBuffer.putInt(atomSize);
    psshBuffer.putInt(Atom.TYPE_PSSH);
    // Version 0 with all flags clear, so no key ID list is written.
    psshBuffer.putInt(0);
    psshBuffer.putLong(schemeUuid.getMostSignificantBits());
    psshBuffer.putLong(schemeUuid.getLeastSignificantBits());
    psshBuffer.putInt(psshData.length);
    psshBuffer.put(psshData);
    return psshBuffer.array();
  }

  /**
   * Find what should be the {@link UUID} of DRM or any security stream in pssh box represented
   * as byte array.
   *
   * @param atom representation of pssh box.
   * @return found {@link UUID} or null if not found.
   */
  public static UUID parseUuid(byte[] atom) {
    // Returns null for anything parsePsshAtom rejects.
    Pair<UUID, byte[]> parsedAtom = parsePsshAtom(atom);
    return parsedAtom == null ? null : parsedAtom.first;
  }

  /**
   * Find pssh data block within byte array representing pssh box. If a UUID is provided, null is
   * returned when the box belongs to a different scheme.
   *
   * @param atom byte array containing pssh box.
   * @param uuid UUID of the pssh block.
   * @return the pssh data, or null if it could not be found.
   */
  public static byte[] getPsshData(byte[] atom, UUID uuid) {
    Pair<UUID, byte[]> parsedAtom = parsePsshAtom(atom);
    if (parsedAtom == null) {
      return null;
    }
    // A null uuid skips the scheme check, so data of any scheme is returned.
    if (uuid != null && !uuid.equals(parsedAtom.first)) {
      Log.w("PsshAtomUtil", "UUID mismatch. Expected: " + uuid + ", got: " + parsedAtom.first
          + ".");
      return null;
    }
    return parsedAtom.second;
  }

  /**
   * Returns the scheme UUID and payload, or null when the bytes are not a pssh box of version 0 or
   * 1 whose size fields agree.
   */
  private static Pair<UUID, byte[]> parsePsshAtom(byte[] atom) {
    ParsableByteArray psshBuffer = new ParsableByteArray(atom);
    if (psshBuffer.d() < 32) {
      // Too short to be a pssh box.
      return null;
    }
    psshBuffer.d(0);
    // Both the leading size field and the type field must match before the box is accepted.
    if (psshBuffer.f() != psshBuffer.a() + 4 || psshBuffer.f() != Atom.TYPE_PSSH) {
      // Not a pssh box.
      return null;
    }
    int atomVersion = Atom.parseFullAtomVersion(psshBuffer.f());
    if (atomVersion > 1) {
      Log.w("PsshAtomUtil", "Unsupported pssh version: " + atomVersion);
      return null;
    }
    UUID uuid = new UUID(psshBuffer.m(), psshBuffer.m());
    if (atomVersion == 1) {
      // Version 1 boxes carry a key ID count followed by 16-byte key IDs. They are skipped, so
      // only the UUID and data are returned.
      psshBuffer.e(16 * psshBuffer.u()); // KIDs
    }
    int dataSize = psshBuffer.u();
    if (dataSize != psshBuffer.a()) {
      // Incorrect pssh box size.
      return null;
    }
    byte[] psshData = new byte[dataSize];
    psshBuffer.a(psshData, 0, dataSize);
    return Pair.create(uuid, psshData);
  }

}
