/*
 * Holds one finder candidate: an id, its counts array stored as given, and two ZXing result points
 * on row y at x0 and x1.
 */
package com.syritra.pandora;

import com.google.zxing.ResultPoint;

public final class FinderInfo {
    private final int id;
    private final int[] counts;
    private final ResultPoint[] points;

    public FinderInfo(int id, int[] counts, int x0, int x1, int y) {
        this.id = id;
        this.counts = counts;
        this.points = new ResultPoint[]{
                new ResultPoint(x0, (float) y),
                new ResultPoint(x1, (float) y)
        };
    }

    public ResultPoint[] getResultPoints() {
        return points;
    }

    public int[] getCounts() {
        return counts;
    }

    public int getId() {
        return id;
    }

    /**
     * Equality and hashCode use only the id, so two infos with equal ids match even when their
     * counts or points differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FinderInfo)) return false;
        FinderInfo info = (FinderInfo) obj;
        return info.id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
