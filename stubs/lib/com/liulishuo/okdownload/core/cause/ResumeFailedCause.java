// Stand-in for OkDownload's ResumeFailedCause (not served here): a small working replacement.
package com.liulishuo.okdownload.core.cause;

public enum ResumeFailedCause {
    /**
     * There are fewer constants than in OkDownload's ResumeFailedCause, so the ordinals differ.
     */
    FILE_NOT_EXIST, RESPONSE_RESET_RANGE_NOT_FROM_0, CONTENT_LENGTH_CHANGED
}
