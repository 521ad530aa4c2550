/*
 * Checks three network rules without the UI. JsonResponseParser turns a response body into an
 * ApiResponse. RequestParamBuilder adds the common parameters and a signature.
 * HttpUtils.readApkChannel finds a channel value inside an APK. parse wraps a body in ResponseData
 * for the parser, and apk builds a small file ending in an APK signing block and a ZIP
 * end-of-central-directory record, so the reader can be fed chosen ids, values and ZIP comments.
 */
package com.veltatix.hm.gamecore;

import static org.junit.Assert.*;

import app.api.client.HttpUtils;
import app.net.parser.JsonResponseParser;

import com.studio.game.core.net.http.ApiResponse;
import com.studio.game.core.net.http.QueryParam;
import com.studio.game.core.net.http.RequestParamBuilder;
import com.studio.game.core.net.http.RequestParams;
import com.studio.game.core.net.http.ResponseData;
import com.veltatix.hm.gamecore.data.vo.GameVo;
import com.veltatix.hm.gamecore.data.vo.TagVo;
import com.veltatix.hm.gamecore.data.vo.UserVo;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    private static ApiResponse parse(String body, Class<?> type) {
        ResponseData data = new ResponseData();
        data.body = body;
        return new JsonResponseParser().parse(data, type);
    }

    @Test
    public void parserAnswersSuccessEmptyErrorAndInvalid() {
        // A null entry in the data array is dropped, leaving one TagVo.
        ApiResponse tags = parse("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"tagId\":2,\"name\":\"策略\"},null]}", TagVo[].class);
        assertTrue(tags.success);
        assertEquals(1, ((TagVo[]) tags.data).length);
        assertEquals("策略", ((TagVo[]) tags.data)[0].getName());
        // For an array type, an object data field is accepted when it holds a list array.
        ApiResponse list = parse("{\"code\":0,\"data\":{\"list\":[{\"gameId\":7}],\"total\":1}}", GameVo[].class);
        assertEquals(7L, ((GameVo[]) list.data)[0].getGameId());
        ApiResponse user = parse("{\"code\":0,\"data\":{\"userId\":5,\"nickname\":\"n\"}}", UserVo.class);
        assertEquals("n", ((UserVo) user.data).getNickname());

        for (String empty : new String[]{"{\"code\":0,\"msg\":\"ok\"}", "{\"code\":0,\"data\":[]}", "{\"code\":0,\"data\":null}"}) {
            ApiResponse r = parse(empty, TagVo[].class);
            // A missing, empty or null data field all count as success with null data and cached
            // set.
            assertTrue(empty, r.success && r.cached && r.data == null);
        }

        // A nonzero code makes the response fail and carries code and msg through as statusCode
        // and message.
        ApiResponse error = parse("{\"code\":402,\"msg\":\"登录已过期\"}", null);
        assertFalse(error.success);
        assertEquals(402, error.statusCode);
        assertEquals("登录已过期", error.message);

        assertEquals("invalid data", parse("<html>oops</html>", null).message);
        // A body that is not JSON, and object data without list for an array type, both give
        // invalid data; a body with no code field gives statusCode -1 and empty response.
        assertEquals("invalid data", parse("{\"code\":0,\"data\":{\"total\":1}}", GameVo[].class).message);
        ApiResponse noCode = parse("{\"status\":\"10000\"}", null);
        assertEquals(-1, noCode.statusCode);
        assertEquals("empty response", noCode.message);
    }

    @Test
    public void signatureIsMd5OfAllSortedParamsAndOnlyForOwnHost() throws Exception {
        TestSupport.fresh();
        TestSupport.login();
        QueryParam[] sent = new RequestParamBuilder().buildParams(
                HttpUtils.getHost() + "/v1/game/list-by-tag?tagId=2", RequestParams.of("page", 3));
        // The TreeMap sorts names so the rebuilt text follows the expected signing order.
        Map<String, Object> signed = new TreeMap<>();
        signed.put("tagId", "2");
        String signature = null;
        for (QueryParam p : sent) {
            if ("_signature".equals(p.name)) {
                signature = (String) p.value;
            } else {
                signed.put(p.name, p.value);
            }
        }
        assertEquals(3, signed.get("page"));
        assertEquals("home", signed.get("_channel"));
        assertNotNull(signed.get("_token"));
        assertNotNull(signed.get("_deviceId"));
        StringBuilder text = new StringBuilder();
        // The signed text is name=value pairs each followed by a comma, including the last, for
        // example ...,page=3,tagId=2, with the pairs in name order.
        signed.forEach((k, v) -> text.append(k).append('=').append(v).append(','));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        // %032x keeps leading zeros, giving the 32 lowercase hex digits of the 128-bit MD5.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), signature);

        // A URL outside HttpUtils.getHost() gets only the caller's own parameter: no token,
        // channel, device id or signature.
        QueryParam[] foreign = new RequestParamBuilder().buildParams("http://other.example/x", RequestParams.of("a", 1));
        assertEquals(1, foreign.length);
        assertEquals("a", foreign[0].name);
    }

    private static File apk(Integer id, String value, String comment) throws Exception {
        byte[] v = value.getBytes(StandardCharsets.UTF_8), c = comment.getBytes(StandardCharsets.UTF_8);
        // size counts the block after its leading length field: 8 for the pair length, 4 for the
        // id, the value, 8 for the trailing size and 16 for the magic; a value of tc (2 bytes)
        // gives 8+4+2+8+16 = 38.
        long size = 8 + 4 + v.length + 8 + 16;
        // The file is the 8-byte leading size, then size bytes of block, then the 22-byte end
        // record and the comment, all little-endian as both formats use.
        ByteBuffer b = ByteBuffer.allocate((int) size + 8 + 22 + c.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putLong(size).putLong(4 + v.length).putInt(id).put(v).putLong(size).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        // The signing block ends right where the end record says the central directory starts, the
        // place where the APK signing format puts the block.
        int centralDirectory = b.position();
        // The record is the signature, then 8 zero bytes for the disk and entry-count fields and 4
        // zero bytes for the directory size, then the directory offset, the comment length and the
        // comment.
        b.putInt(0x06054b50).putLong(0).putInt(0).putInt(centralDirectory).putShort((short) c.length).put(c);
        File f = File.createTempFile("channel", ".apk");
        Files.write(f.toPath(), b.array());
        return f;
    }

    @Test
    public void readApkChannelFindsTheChannelBlockOnly() throws Exception {
        // The pair with id 0x71777777 is returned as raw text, JSON or not, and a trailing ZIP
        // comment must not stop the lookup.
        assertEquals("{\"channel\":\"huawei\"}", HttpUtils.readApkChannel(apk(0x71777777, "{\"channel\":\"huawei\"}", "")));
        assertEquals("tc", HttpUtils.readApkChannel(apk(0x71777777, "tc", "zip comment")));
        // A block whose only pair has a different id gives null, as do a plain ZIP with no signing
        // block and a file that does not exist.
        assertNull(HttpUtils.readApkChannel(apk(0x7109871a, "v2 signature", "")));

        File plainZip = File.createTempFile("plain", ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(plainZip))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[64]);
        }
        assertNull(HttpUtils.readApkChannel(plainZip));
        assertNull(HttpUtils.readApkChannel(new File("missing.apk")));
    }
}
