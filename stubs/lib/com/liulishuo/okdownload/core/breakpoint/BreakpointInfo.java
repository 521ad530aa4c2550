// Stand-in for OkDownload's BreakpointInfo (not served here): a small working replacement, only the members this app calls.
package com.liulishuo.okdownload.core.breakpoint;

public class BreakpointInfo {
    long totalOffset;
    private final long totalLength;

    /**
     * OkDownload builds this from an id, url and file and sums per-block offsets; here it is just
     * two numbers.
     */
    public BreakpointInfo(long totalOffset, long totalLength) {
        this.totalOffset = totalOffset;
        this.totalLength = totalLength;
    }

    /** Bytes already in the file. */
    public long getTotalOffset() {
        return totalOffset;
    }

    /** Size of the whole file, -1 when the server does not say. */
    public long getTotalLength() {
        return totalLength;
    }

    /** Adds fetched bytes; the download task calls it on the main thread, just before fetchProgress. */
    public void addOffset(long bytes) {
        totalOffset += bytes;
    }

    @Override
    public String toString() {
        return "BreakpointInfo{" + totalOffset + "/" + totalLength + "}";
    }
}
