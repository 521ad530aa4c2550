// Stand-in for OkDownload's EndCause (not served here): the app switches on the ordinal, so the order matters.
package com.liulishuo.okdownload.core.cause;

public enum EndCause {
    COMPLETED, ERROR, CANCELED, FILE_BUSY, SAME_TASK_BUSY, PRE_ALLOCATE_FAILED
}
