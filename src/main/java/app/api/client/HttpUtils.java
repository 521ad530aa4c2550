/*
 * Groups static helpers used across the app. Network calls go through requestInternal, which
 * either hands the request to a TaskExecutor found on the caller's fragment or activity and
 * returns null, or runs doRequest synchronously against the ApiClient singleton, where status -1
 * and 402 lead to a main-thread toast or logout. readApkChannel finds the ZIP
 * end-of-central-directory record, reads the APK Signing Block that sits just before the central
 * directory, splits it into id/value entries and decodes one entry as UTF-8 text. The remaining
 * methods are independent helpers for view edges and margins, content-URI path lookup, file sizes
 * and deletion, text color state lists and logging, and the class keeps no mutable state of its
 * own.
 */
package app.api.client;

import androidx.fragment.app.FragmentManager;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.studio.game.core.net.http.ApiClient;
import com.studio.game.core.net.http.ApiResponse;
import com.studio.game.core.net.http.FileParam;
import com.studio.game.core.net.http.FileUpload;
import com.studio.game.core.net.http.HeaderParam;
import com.studio.game.core.net.http.ParamsProvider;
import com.studio.game.core.net.http.QueryParam;
import com.studio.game.core.net.http.RequestParams;
import com.studio.game.core.net.http.ResponseData;
import app.net.exception.ApiException;
import app.net.exception.HttpStatusException;
import app.api.task.DefaultTaskExecutor;
import app.api.task.TaskCallback;
import app.api.task.TaskExecutor;
import app.api.task.TaskFragment;
import app.storage.ConfigPrefs;
import app.cache.AppContext;
import app.common.util.AppHelper;
import app.download.ToastUtil;
import channel.ApkSignatureException;

import com.alibaba.fastjson.JSON;
import com.veltatix.hm.gamecore.activity.LoginActivity;

import okhttp3.HttpUrl;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求、APK渠道读取、视图与文件等工具方法。
 */
public final class HttpUtils {

    /**
     * 访问网络使用任务直接访问接口，传入fragment支持完成之后自动销毁
     */
    public static ApiResponse request(String url, RequestParams params, Class<?> responseClass,
                                      TaskCallback listener) {
        // Runs as a GET (method 1) through a task executor, so the return value is always null and
        // any result is handled by the executor together with the listener.
        return requestInternal(1, true, url, params, responseClass, listener);
    }

    /**
     * Returns the channel text or null. Null comes back when the file can't be opened or read,
     * when no valid signing block is found, or when the block has no entry under
     * APK_CHANNEL_BLOCK_ID. The channel and file are closed in the inner finally before the
     * signing-block exception reaches the outer catch, so every path closes them.
     */
    public static String readApkChannel(File file) {

        String channel = null;
        RandomAccessFile rf = null;
        FileChannel fileChannel = null;
        Map<Integer, ByteBuffer> allBlocks = null;

        try {
            try {
                rf = new RandomAccessFile(file, "r");
                fileChannel = rf.getChannel();
                // findApkSigningBlock returns a little-endian buffer, which
                // parseSigningBlockEntries requires; only the buffer (first) is used here and the
                // block offset is dropped.
                allBlocks = parseSigningBlockEntries(findApkSigningBlock(fileChannel).first);
            } catch (IOException e) {
                // A missing file also lands here, because RandomAccessFile throws
                // FileNotFoundException, an IOException, and yields a null channel.
                allBlocks = null;
            } finally {
                if (fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (IOException e) {
                    }
                }
                if (rf != null) {
                    try {
                        rf.close();
                    } catch (IOException e) {
                    }
                }
            }
        } catch (ApkSignatureException ignore) {
            allBlocks = null;
        }

        byte[] bytes = null;
        if (allBlocks != null) {
			ByteBuffer byteBuffer = allBlocks.get(APK_CHANNEL_BLOCK_ID);
			if (byteBuffer != null) {
				// The entry value is a slice sharing the block's backing array, so its bytes start
				// at arrayOffset plus position, not at index zero. For a slice at array offset 100
				// with position 0 and limit 8, array bytes 100 to 107 are copied.
				byte[] internalArray = byteBuffer.array();
				int arrayOffset = byteBuffer.arrayOffset();
				bytes = Arrays.copyOfRange(internalArray,
						arrayOffset + byteBuffer.position(),
						arrayOffset + byteBuffer.limit());
			}
		}
        if (bytes != null) {
            try {
                // UTF-8 support is required of every Java platform, so the catch below does not
                // fire in practice.
                channel = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return channel;
    }

    /**
     * 同步访问网络接口，不使用任务
     */
    public static ApiResponse requestGet(String url, RequestParams params, Class<?> responseClass) {
        // Same as request but with useTask false, so doRequest runs on the calling thread and its
        // response is returned to the caller.
        return requestInternal(1, false, url, params, responseClass, null);
    }

    /**
     * 总的访问网络接口，可通过参数配置接口类型
     *
     * @param method 请求类型，1为GET，其他为POST
     */
    public static ApiResponse requestInternal(int method, boolean useTask, String url, RequestParams params,
                                              Class<?> responseClass, TaskCallback listener) {
        // With a task the call returns null at once and the result goes through the executor;
        // without one, the response built by doRequest is returned directly.
        if (useTask) {
            TaskExecutor taskExecutor = null;
            // The executor is taken from the listener's fragment if there is one, then from its
            // activity, and otherwise a new DefaultTaskExecutor on the application context is
            // used.
            if (listener != null && listener.fragment != null) {
                taskExecutor = getRequestManager(listener.fragment.getChildFragmentManager());
            }
            if (taskExecutor == null && listener != null && listener.activity != null) {
                taskExecutor = getRequestManager(listener.activity.getSupportFragmentManager());
            }
            if (taskExecutor == null) {
                taskExecutor = new DefaultTaskExecutor(AppContext.app);
            }
            // Method 1 maps to load and any other value to reload; the same numbering tells
            // doRequest to take its GET or POST branch in the synchronous path.
            if (1 == method) {
                taskExecutor.load(url, params, responseClass, listener);
            } else {
                taskExecutor.reload(url, params, responseClass, listener);
            }
            return null;
        }

        return doRequest(method, url, params, responseClass);
    }

    /**
     * 在ZIP中央目录之前查找APK签名块，返回签名块内容及其在文件中的偏移。
     */
    public static Pair<ByteBuffer, Long> findApkSigningBlock(FileChannel apkBytes)
            throws ApkSignatureException, IOException {
        // Works backwards from the end of the file: the EOCD record is at least 22 bytes and may
        // be followed by a comment of up to 65535 bytes, which bounds how many candidate offsets
        // are tried.
        long inputSize = apkBytes.size();
        if (inputSize < 22) {
            throw new IOException("APK too small for ZIP End of Central Directory (EOCD) record");
        }

        long inputStart = inputSize - 22;
        // Example: a 1000-byte file gives inputStart 978 and startPosition 978, so commentLength
        // runs from 0 (EOCD at 978) up to 978; for files larger than 65557 bytes the scan is
        // capped at 65535 steps.
        long startPosition = Math.min(inputStart, 65535);

        // 从文件末尾向前查找EOCD记录
        for (int commentLength = 0; ; commentLength++) {
            if (commentLength > startPosition) {
                throw new IOException("ZIP End of Central Directory (EOCD) record not found");
            }
            ByteBuffer footer = ByteBuffer.allocate(4);
            long startIndex = inputStart - commentLength;

            apkBytes.position(startIndex);
            apkBytes.read(footer);

            footer.order(ByteOrder.LITTLE_ENDIAN);
            int eocdSignature = footer.getInt(0);

            // Starting at comment length 0 means the candidate nearest the end of the file is
            // tried first, and each candidate costs one 4-byte read plus, on a match, one 2-byte
            // read.
            if (eocdSignature == 101010256) {

                // ZIP注释长度与当前偏移一致时才是真正的EOCD记录
                ByteBuffer zipCommentLenBuf = ByteBuffer.allocate(2);
                apkBytes.position(startIndex + 20);
                apkBytes.read(zipCommentLenBuf);
                zipCommentLenBuf.order(ByteOrder.LITTLE_ENDIAN);
                // The comment-length field is a little-endian 2-byte value, read here into a
                // short.
                short zipCommentLen = zipCommentLenBuf.getShort(0);

                if (zipCommentLen == commentLength) {
                    // 找到ZIP中央目录的开始位置
                    // 中央目录的起始位置即为APK Signing Block末尾的起始offset
                    ByteBuffer cdOffsetBuf = ByteBuffer.allocate(4);
                    cdOffsetBuf.order(ByteOrder.LITTLE_ENDIAN);
                    // The central-directory offset sits 16 bytes into the EOCD record, which is 6
                    // bytes before the comment. With a 1000-byte file and no comment the EOCD is
                    // at 978 and this reads from 994, i.e. 978 + 16.
                    apkBytes.position(apkBytes.size() - zipCommentLen - 6);

                    apkBytes.read(cdOffsetBuf);
                    long cdStartOffsetReal = cdOffsetBuf.getInt(0);
                    // A signing block needs at least 32 bytes before the central directory (its
                    // 8-byte leading size plus the 24-byte footer), so a smaller offset cannot
                    // hold one.
                    if (cdStartOffsetReal < 32) {
                        throw new ApkSignatureException(
                                "APK too small for APK Signing Block. ZIP Central Directory offset: "
                                        + cdStartOffsetReal);
                    }
                    // Read and compare size fields before allocating buffer.
                    ByteBuffer sigBlockFooter = ByteBuffer.allocate(24);
                    // The last 24 bytes before the central directory are the block footer: an
                    // 8-byte size at 0 and the two 8-byte magic halves at 8 and 16, all checked
                    // before anything is allocated from the size.
                    apkBytes.position(cdStartOffsetReal - 24);
                    apkBytes.read(sigBlockFooter);
                    sigBlockFooter.order(ByteOrder.LITTLE_ENDIAN);
                    if ((sigBlockFooter.getLong(8) != APK_SIG_BLOCK_MAGIC_LO)
                            || (sigBlockFooter.getLong(16) != APK_SIG_BLOCK_MAGIC_HI)) {
                        throw new ApkSignatureException("No APK Signing Block before ZIP Central Directory");
                    }
                    long apkSigBlockSizeInFooter = sigBlockFooter.getLong(0);
                    // The size excludes its own leading 8-byte field, so it must at least cover
                    // the 24-byte footer, and adding 8 must still fit an int for the allocation
                    // below.
                    if ((apkSigBlockSizeInFooter < sigBlockFooter.capacity())
                            || (apkSigBlockSizeInFooter > Integer.MAX_VALUE - 8)) {
                        throw new ApkSignatureException(
                                "APK Signing Block size out of range: " + apkSigBlockSizeInFooter);
                    }
                    // Example: a footer size of 4096 gives totalSize 4104; with the central
                    // directory at 10000 the block starts at 5896 and ends right where the central
                    // directory begins.
                    int totalSize = (int) (apkSigBlockSizeInFooter + 8);
                    long apkSigBlockOffset = cdStartOffsetReal - totalSize;
                    if (apkSigBlockOffset < 0) {
                        throw new ApkSignatureException(
                                "APK Signing Block offset out of range: " + apkSigBlockOffset);
                    }
                    apkBytes.position(apkSigBlockOffset);
                    ByteBuffer apkSigBlock = ByteBuffer.allocate(totalSize);
                    apkBytes.read(apkSigBlock);
                    apkSigBlock.order(ByteOrder.LITTLE_ENDIAN);
                    // The leading size field must repeat the footer's value; otherwise the magic
                    // was found but the bytes in front of it are not an intact block.
                    long apkSigBlockSizeInHeader = apkSigBlock.getLong(0);
                    if (apkSigBlockSizeInHeader != apkSigBlockSizeInFooter) {
                        throw new ApkSignatureException(
                                "APK Signing Block sizes in header and footer do not match: "
                                        + apkSigBlockSizeInHeader + " vs " + apkSigBlockSizeInFooter);
                    }

                    // The buffer covers the whole block from its leading size through the magic,
                    // and its position is left where the read stopped, so consumers such as
                    // parseSigningBlockEntries slice it by absolute index.
                    return new Pair<>(apkSigBlock, apkSigBlockOffset);
                }
            }
        }
    }

    /**
     * Decodes and returns a Sequence of APK Signing Block Entries (pairs of ID and
     * value) contained in the provided APK Signing Block.
     *
     * 得到id对应的value
     *
     * @param apkSigBlock 响应的APK Signing Block.
     * @return Sequence of ID/value pairs.
     */
    public static Map<Integer, ByteBuffer> parseSigningBlockEntries(ByteBuffer apkSigBlock)
            throws ApkSignatureException {
        // Entry lengths and ids are read with relative getters that follow the buffer's byte
        // order, so a big-endian buffer would misread every field.
        if (apkSigBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(
                    "ByteBuffer byte order must be little endian");
        }
        // 签名块格式：
        // uint64 大小（不含本字段）
        // 若干 id-value 对：uint64 长度、uint32 id、value
        // uint64 大小（同上）
        // 16 字节 magic

        //去掉前8位和后24位。
        ByteBuffer pairs = getByteBuffer(apkSigBlock, 8, apkSigBlock.capacity() - 24);

        // LinkedHashMap keeps entries in file order; if an id repeats, put replaces the earlier
        // value while the id keeps its first place in the order.
        Map<Integer, ByteBuffer> entries = new LinkedHashMap<Integer, ByteBuffer>();

        int entryIndex = 0;
        while (pairs.hasRemaining()) {
            entryIndex++;
            if (pairs.remaining() < 8) {
                throw new ApkSignatureException(
                        "Insufficient data to read size of APK Signing Block entry #" + entryIndex);
            }
            long lenLong = pairs.getLong();
            // The length covers the 4-byte id plus the value, so less than 4 leaves no room for
            // the id, and more than Integer.MAX_VALUE cannot be used as a buffer position.
            if ((lenLong < 4) || (lenLong > Integer.MAX_VALUE)) {
                throw new ApkSignatureException("APK Signing Block entry #" + entryIndex
                        + " size out of range: " + lenLong);
            }
            int len = (int) lenLong;
            // The end of the entry is computed from the position just after the length field,
            // before the id is read. Example: len 12 read at position 0 leaves position 8 and
            // gives nextEntryPos 20, holding 4 id bytes and an 8-byte value.
            int nextEntryPos = pairs.position() + len;
            if (len > pairs.remaining()) {
                throw new ApkSignatureException("APK Signing Block entry #" + entryIndex
                        + " size out of range: " + len + ", available: " + pairs.remaining());
            }
            Integer id = Integer.valueOf(pairs.getInt());
            int valueLenBytes = len - 4;
            // The value is a slice sharing the block's bytes, not a copy, so it stays tied to the
            // buffer the block was read into.
            ByteBuffer value = getByteBuffer(pairs, valueLenBytes);
            entries.put(id, value);
            // getByteBuffer already advanced past the value, so this sets the same entry end again
            // from the length read earlier.
            pairs.position(nextEntryPos);
        }

        return entries;
    }

    /**
     * 从当前位置截取指定长度的内容，并将source的位置移到截取内容之后
     */
    private static ByteBuffer getByteBuffer(ByteBuffer source, int capacity) {
        // Returns a view of the next capacity bytes in the same byte order and advances source
        // past them. A negative size is rejected, and newPosition < position catches int overflow
        // when position + capacity wraps around.
        if (capacity < 0) {
            throw new IllegalArgumentException("size: " + capacity);
        }
        int limit = source.limit();
        int position = source.position();
        int newPosition = position + capacity;
        if ((newPosition < position) || (newPosition > limit)) {
            throw new BufferUnderflowException();
        }
        // Narrowing the limit makes slice() stop at the requested end; the finally restores the
        // original limit whether slicing succeeds or not, so only the position of source changes.
        source.limit(newPosition);
        try {
            ByteBuffer sourceSlice = source.slice();
            sourceSlice.order(source.order());
            source.position(newPosition);
            return sourceSlice;
        } finally {
            source.limit(limit);
        }
    }

    /**
     * 截取source中[capacity, end)区间的内容，source的位置与limit保持不变
     */
    private static ByteBuffer getByteBuffer(ByteBuffer source, int capacity, int end) {
        // Both bounds are absolute indexes from 0, independent of the current position and limit,
        // and end may reach the full capacity even past the current limit.
        if (end < capacity) {
            throw new IllegalArgumentException("end < start: " + end + " < " + capacity);
        }
        int size = source.capacity();
        if (end > source.capacity()) {
            throw new IllegalArgumentException("end > capacity: " + end + " > " + size);
        }
        int limit = source.limit();
        int position = source.position();
        try {
            // Position goes to 0 first so that lowering the limit and then moving to the start
            // never meets a position above the limit; the finally uses the same order so the
            // caller's position and limit come back exactly.
            source.position(0);
            source.limit(end);
            source.position(capacity);
            ByteBuffer result = source.slice();
            result.order(source.order());
            return result;
        } finally {
            source.position(0);
            source.limit(limit);
            source.position(position);
        }
    }

    // APK Signing Block的magic为"APK Sig Block 42"，按小端读成两个long
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    /**
     * LO is compared with footer bytes 8 to 15 and HI with bytes 16 to 23.
     */
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;

    //apk signing block中渠道信息的id
    private static final int APK_CHANNEL_BLOCK_ID = 0x71777777;

    /**
     * 总的访问网络接口，可通过参数配置接口类型
     *
     * @param method        请求类型，1为GET，其他为POST
     */
    public static ApiResponse doRequest(int method, String url, RequestParams params,
                                        Class<?> responseClass) {
        // Runs the call on the calling thread. For GET it builds headers from the client's params
        // provider and query params from the url and params, then turns the service's raw data
        // into a response; for POST it picks a stream upload, a file upload or a plain post.
        try {
            ApiClient client = ApiClient.getInstance();
            final ApiResponse response;
            if (1 == method) {
                HeaderParam[] headers = null;
                ParamsProvider paramsProvider = client.paramsProvider;
                if (paramsProvider != null) {
                    headers = paramsProvider.buildHeaders();
                }
                if (url == null) {
                    throw new ApiException("url cannot be null");
                }
                QueryParam[] queryParams = client.buildParams(url, params);
                ResponseData info = (ResponseData) client.service.get(url, url, headers, queryParams);
                response = client.buildResult(url, "get", headers, queryParams, info, responseClass);
            } else {
                FileUpload streamInfo = null;
                FileParam fileInfo = null;
                if (params != null) {
                    streamInfo = params.streamInfo;
                    fileInfo = params.file;
                }

                // A stream in params takes priority over a file when both are set; with null
                // params the plain post is used.
                if (streamInfo != null) {
                    response = ApiClient.getInstance().postStream(url, null, params, responseClass);
                } else if (fileInfo != null) {
                    response = ApiClient.getInstance().postFile(url, null, params, responseClass);
                } else {
                    response = ApiClient.getInstance().post(url, params, responseClass);
                }
            }
            // Only -1 and 402 get extra handling; every other code, success or not, is returned as
            // built. Both side effects are posted to the main looper, so this method can run on a
            // worker thread while the toast and login screen still start on the UI thread.
            switch (response.statusCode) {
                case -1:
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The message is read when the runnable runs, after this method has
                            // already returned the same response object.
                            ToastUtil.showToast(AppContext.app, response.message);
                        }
                    });
                    break;
                // The message is changed before returning, so callers see the replaced message, not
                // the server's.
                case 402: //登录过期错误码
                    response.message = "登录已过期，请重新登录";
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AppHelper.logout();
                            LoginActivity.start(AppContext.app);
                        }
                    });
                    break;
                default:
            }
            return response;
        } catch (ApiException e) {
            // Any ApiException becomes a response with status -1, but no toast is posted on this
            // path; HttpStatusException maps to the network-error message and any other
            // ApiException to the unknown-error message.
            final ApiResponse result = new ApiResponse<>();
            result.statusCode = -1;
            result.message = e instanceof HttpStatusException ? "网络错误" : "未知错误";
            return result;
        }
    }

    /**
     * 获取请求管理器
     */
    public static TaskExecutor getRequestManager(final FragmentManager fm) {
        // The executor is a headless TaskFragment registered under a fixed tag, so a later call on
        // the same FragmentManager reuses the fragment already added there.
        TaskFragment taskFragment = (TaskFragment) fm.findFragmentByTag("com.chufang.yiyoushuo.asyncrequest.manager");
        if (taskFragment == null) {
            taskFragment = new TaskFragment();
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state, where a plain commit would throw.
            fm.beginTransaction().add(taskFragment, "com.chufang.yiyoushuo.asyncrequest.manager")
                    .commitAllowingStateLoss();
        }
        return taskFragment;
    }

    public static boolean isBlank(String s) {
        // Trims before checking, so whitespace-only strings count as blank, and null counts as
        // blank without being dereferenced.
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }


    public static String buildActivityUrl(Long activityId) {
        final String path = "/activity/" + activityId;
        if (path == null) {
            return "";
        }

        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        } else {
            return "http://www.game.example" + path;
        }
    }

    public static String getValidateLoginUrl() {
        // Built on getHost, so in a debug build a stored host override changes this url as well.
        return getHost() + "/v1/user/validate-login";
    }

    public static boolean isRtl(View mView) {
        return mView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static int getPaddingStart(View mView) {
        if (mView == null) {
            return 0;
        }
        return mView.getPaddingStart();
    }

    public static int getLeftMargin(View mView) {
        if (mView == null) {
            return 0;
        }
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        // The layout params must be MarginLayoutParams, or the cast throws ClassCastException. The
        // value is the start margin, which is the right side in RTL.
        return ((ViewGroup.MarginLayoutParams) params).getMarginStart();
    }

    public static int getRightMargin(View mView) {
        if (mView == null) {
            return 0;
        }
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        // Returns the end margin, under the same MarginLayoutParams precondition.
        return ((ViewGroup.MarginLayoutParams) params).getMarginEnd();
    }

    public static int getHorizontalMargins(View mView) {
        if (mView == null) {
            return 0;
        }
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        // Sum of start and end margins under the same precondition; e.g. 8 and 12 give 20.
        return ((ViewGroup.MarginLayoutParams) params).getMarginStart() + ((ViewGroup.MarginLayoutParams) params).getMarginEnd();
    }

    public static int getViewWidth(View mView) {
        if (mView == null) {
            return 0;
        }
        return mView.getWidth();
    }

    public static int getEndX(View mView, boolean ignorePadding) {
        if (mView == null) {
            return 0;
        }
        int l;
        // In RTL the end edge is the view's left side, so padding is added to move inward; in LTR
        // it is the right side and padding is subtracted. Example: LTR with right 300 and end
        // padding 16 gives 284 when ignorePadding is true and 300 otherwise.
        if (isRtl(mView)) {
            l = ignorePadding ? mView.getLeft() + mView.getPaddingEnd() : mView.getLeft();
        } else {
            l = ignorePadding ? mView.getRight() - mView.getPaddingEnd() : mView.getRight();
        }
        return l;
    }

    public static int getStartX(View mView, boolean ignorePadding) {
        if (mView == null) {
            return 0;
        }
        int t;
        // Mirror of getEndX: in RTL the start edge is the right side and start padding is
        // subtracted; in LTR it is the left side plus start padding, e.g. left 20 and padding 8
        // give 28.
        if (isRtl(mView)) {
            t = ignorePadding ? mView.getRight() - getPaddingStart(mView) : mView.getRight();
        } else {
            t = ignorePadding ? mView.getLeft() + getPaddingStart(mView) : mView.getLeft();
        }
        return t;
    }

    public static <T> boolean isArrayEmpty(T[] array) {
        if (array == null || array.length == 0) {
            return true;
        }
        return false;
    }

    public static <T> boolean isArrayNotEmpty(T[] array) {
        if (array == null || array.length <= 0) {
            return false;
        }
        return true;
    }

    @TargetApi(19)
    public static String getFilePathFromUri(Context context, Uri uri) {
        int sdkVersion = Build.VERSION.SDK_INT;
        String selection = null;
        String path = null;
        String[] selectionArgs = null;
        Uri contentUri = null;
        // Document URIs from the three system providers are resolved by authority; any other
        // document authority, and a non-primary external volume, fall through to return null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                // Document ids are expected in the form "type:rest"; "primary:Download/a.txt"
                // becomes the external storage directory plus "/Download/a.txt".
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    return path;
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // Newer systems give "raw:<path>" or another non-numeric id, which has no row here.
                if (documentId.startsWith("raw:")) {
                    return documentId.substring(4);
                }
                if (!TextUtils.isDigitsOnly(documentId)) {
                    return null;
                }
                Uri downloadsUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                return getDataColumn(context, downloadsUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];
                // A media type other than image, video or audio has no content URI to query.
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) {
                    return null;
                }
                // The part after the colon is the row id in the chosen media table, e.g.
                // "image:123" queries the Images table for _id 123.
                selection = "_id=?";
                selectionArgs = new String[] {split[1]};
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 非document类型的Uri
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A "file" URI already carries the path; both scheme checks ignore case.
            return uri.getPath();
        }
        return null;
    }

    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        Cursor cursor = null;
        // Only the first row's _data column is read. A null cursor or no rows gives null, and the
        // cursor is closed in every case, also when getColumnIndexOrThrow throws because the
        // column is absent.
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver()
                    .query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static boolean isNotGetOrHead(String method) {
        // Exact, case-sensitive comparison, so "get" counts as neither GET nor HEAD; a null method
        // throws NullPointerException.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static boolean isWriteMethod(String method) {
        // Exact, case-sensitive match on five verbs; anything else, GET included, returns false.
        return method.equals("POST") ||
                method.equals("PATCH") ||
                method.equals("PUT") ||
                method.equals("DELETE") ||
                method.equals("MOVE");
    }

    public static String getHost() {
        String host;
        // The stored host is used only in a debug build and when the value is not blank. Otherwise
        // the default host is returned.
        if (AppHelper.isDebug()) {
            host = ConfigPrefs.getInstance().prefs.getString("host", "");
            if (isNotBlank(host)) {
                return host;
            }
        }
        return "http://api.game.example";
    }

    public static String buildUrlWithQuery(HttpUrl httpUrl) {
        String url = httpUrl.encodedPath();
        final String query = httpUrl.encodedQuery();
        if (query != null) {
            url += ("?" + query);
        }
        return url;
    }

    public static ApiResponse postRequest(boolean useTask, String url, RequestParams params,
                                          Class<?> responseClass, TaskCallback listener) {
        // Method 2 makes doRequest take its POST branch and the executor use reload.
        return requestInternal(2, useTask, url, params, responseClass, listener);
    }

    public static ApiResponse post(String url, RequestParams params, Class<?> responseClass,
                                   TaskCallback listener) {
        // Always goes through a task executor, so the return value is always null.
        return postRequest(true, url, params, responseClass, listener);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        // Thin wrapper over fastjson's parseObject; parser exceptions reach the caller unchanged.
        return JSON.parseObject(json, cls);
    }


    /**
     * 关闭流
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Close failures are only printed, never rethrown, so this can sit in a finally
                // block without replacing an earlier exception.
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 递归删除文件夹内的文件
     */
    public static void deleteRecursively(final File file) {
        // Only regular files are deleted; directories, including the one passed in, remain after
        // being emptied, and a missing path is ignored.
        if (file.exists()) {
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    deleteRecursively(child);
                }
            } else {
                file.delete();
            }
        }
    }

    public static void deleteIfExists(File f) {
        if (f != null && f.exists()) {
            f.delete();
        }
    }

    /**
     * 获取文件夹大小
     */
    public static long getFileSize(File folderPath) {
        // Sums the lengths of all regular files below the path, recursing into subfolders; a
        // missing path gives 0 and a plain file gives its own length.
        long size = 0;
        if (folderPath.exists()) {
            if (folderPath.isDirectory()) {
                for (File file : folderPath.listFiles()) {
                    size += getFileSize(file);
                }
            } else {
                size = folderPath.length();
            }
            return size;
        } else {
            return 0;
        }

    }

    public static String formatFileSize(long fileSize) {
        // Thresholds are powers of 1024 and stay within int range. Examples: 500 gives "500 B",
        // 1536 gives "1.5 KB", 3221225472 gives "3.00 GB". String.format uses the default locale,
        // so the decimal separator can differ.
        if (fileSize >= (1024 * 1024 * 1024)) {
            return String.format("%.2f GB", (double) fileSize / (1024 * 1024 * 1024));
        } else if (fileSize >= (1024 * 1024)) {
            return String.format("%.1f MB", (double) fileSize / (1024 * 1024));
        } else if (fileSize >= 1024) {
            return String.format("%.1f KB", (float) fileSize / 1024);
        } else {
            return String.format("%s B", fileSize);
        }
    }

    public static void readFirstColumn(Cursor dbCursor) {
        if (dbCursor.getCount() > 0) {
            dbCursor.moveToFirst();
            int fieldTypeIndex = dbCursor.getType(0);
            if (fieldTypeIndex != Cursor.FIELD_TYPE_NULL) {
                if (fieldTypeIndex != Cursor.FIELD_TYPE_BLOB) {
                    dbCursor.getString(0);
                    return;
                }
            }
        }
    }

    public static ColorStateList createTextColorList(int color) {
        // ColorStateList takes the first state set that matches, so the disabled entries come
        // first and the last two split every remaining state by checked or not. The checked colors
        // add to the top (alpha) byte of color, e.g. 0x00FF0000 becomes 0x1FFF0000 when disabled
        // and checked, while the unchecked ones use fixed values.
        return new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled,
                        android.R.attr.state_checked}, {-android.R.attr.state_enabled}, {android.R
                        .attr.state_checked,
                        android.R.attr.state_pressed},
                        {-android.R.attr.state_checked, android.R.attr.state_pressed},
                        {android.R.attr.state_checked}, {-android.R.attr.state_checked}},
                new int[] {
                        color + 0x1F000000, 0x10000000,
                        color + 0x30000000, 0x20000000,
                        color + 0x30000000, 0x20000000
                });
    }

    public static ColorStateList createTextColorListAlt(int color) {
        // Same first-match rule, with the pressed entries placed before the plain checked and
        // unchecked ones; the plain checked color forces the top byte to 0xFF, so 0x00336699
        // becomes 0xFF336699.
        return new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled,
                        android.R.attr.state_checked}, {-android.R.attr.state_enabled},
                        {android.R.attr.state_pressed, -android.R.attr.state_checked},
                        {android.R.attr.state_pressed, android.R.attr.state_checked},
                        {android.R.attr.state_checked}, {-android.R.attr.state_checked}},
                new int[] {
                        color + 0x56000000, 0xFFBABABA,
                        color + 0x67000000, color + 0x67000000,
                        0xFF000000 | color, 0xFFEEEEEE
                });
    }

    public static int logDebug(String msg) {
        // All three methods log under one fixed tag and return whatever the matching Log call
        // returns.
        return Log.d("greenDAO", msg);
    }
    public static int logError(String msg, Throwable th) {
        return Log.e("greenDAO", msg, th);
    }
    public static int logWarning(String msg, Throwable th) {
        return Log.w("greenDAO", msg, th);
    }

}
