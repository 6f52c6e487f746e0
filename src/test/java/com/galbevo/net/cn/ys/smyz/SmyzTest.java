/*
 * Tests for checking a served document by scanning its code. ScanActivity exchanges the scanned
 * code for a temporary ticket through get_tempTicket and passes both to WsWebActivity.
 * WsWebActivity loads the check page with the two values SM2-encrypted and hex-encoded in the
 * params query. That cipher text is checked by its structure: a valid curve point first, then a
 * total length of C1, C2 and C3 combined. SM2Util is also tested on its own for round trip, for
 * random output and for rejecting tampered input.
 */
package com.galbevo.net.cn.ys.smyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.util.SM2Util;
import com.galbevo.testing.Wait;

import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import me.dm7.barcodescanner.zbar.Result;
import standin.server.BackEnd;

/** Scanning a served document's code: the ticket goes to the check page SM2-encrypted. */
@RunWith(RobolectricTestRunner.class)
public class SmyzTest {

    @Test
    public void scannedCodeGetsATemporaryTicketForTheCheckPage() {
        // This test skips YsTesting.backEnd() and starts and resets BackEnd itself, so that no
        // reply registered earlier carries over.
        BackEnd.start();
        BackEnd.reset();
        BackEnd.reply("get_tempTicket", "{\"tempTicket\":\"TT-9\"}");
        ScanActivity a = Robolectric.buildActivity(ScanActivity.class).setup().get();
        a.handleResult(new Result("WS0001"));
        // The scan screen finishes after it starts the next screen, so finishing shows that the
        // ticket reply has been handled.
        Wait.until(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WsWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("WS0001", next.getStringExtra("wstxm"));
        assertEquals("TT-9", next.getStringExtra("tempTicket"));
    }

    @Test
    public void checkPageGetsTheCodeAndTicketSm2Encrypted() {
        // The check page is built directly with the extras a scan would pass, so this test needs
        // no backend reply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WsWebActivity.class)
                .putExtra("wstxm", "WS0001").putExtra("tempTicket", "TT-9");
        WsWebActivity a = Robolectric.buildActivity(WsWebActivity.class, intent).setup().get();
        String url = shadowOf((WebView) a.findViewById(R.id.webViewYsllz)).getLastLoadedUrl();
        String prefix = MyHttpDataHelp.smckUrl + "?params=";
        assertTrue(url, url.startsWith(prefix));
        // Everything after "?params=" is the hex cipher text.
        byte[] cipher = Hex.decode(url.substring(prefix.length()));
        // C1 (an uncompressed point of sm2p256v1) || C2 (as long as the text) || C3 (SM3, 32 bytes)
        byte[] c1 = java.util.Arrays.copyOf(cipher, 65);
        // The first 65 bytes are read as an uncompressed point (a 0x04 byte and two 32-byte
        // coordinates), and it must lie on sm2p256v1.
        assertTrue(ECNamedCurveTable.getParameterSpec("sm2p256v1").getCurve().decodePoint(c1).isValid());
        // The plaintext is 38 ASCII characters, so the expected length is 65 + 38 + 32 = 135
        // bytes, because C2 is exactly as long as the text.
        assertEquals(65 + "{\"wstxm\":\"WS0001\",\"tempTicket\":\"TT-9\"}".length() + 32, cipher.length);
    }

    @Test
    public void sm2RoundTripGivesBackTheText() throws Exception {
        Map<String, String> key = SM2Util.createKey();
        String text = "{\"wstxm\":\"文书1\",\"tempTicket\":\"T\"}";
        String hex = SM2Util.encryptString(key.get("SM2PublicKey"), text);
        // SM2 takes a fresh random value for each encryption, so two encryptions of the same text
        // must give different hex.
        assertNotEquals(hex, SM2Util.encryptString(key.get("SM2PublicKey"), text));
        // The Chinese characters in the text make the round trip cover non-ASCII bytes as well.
        assertEquals(text, SM2Util.decryptString(key.get("SM2PrivateKey"), hex));
    }

    @Test(expected = org.bouncycastle.crypto.InvalidCipherTextException.class)
    public void sm2RefusesATamperedCipherText() throws Exception {
        Map<String, String> key = SM2Util.createKey();
        String hex = SM2Util.encryptString(key.get("SM2PublicKey"), "ticket");
        char last = hex.charAt(hex.length() - 1);
        // Flipping the last hex digit, to '1' if it was '0' and to '0' otherwise, always changes
        // the trailing SM3 digest, so decryption must fail.
        SM2Util.decryptString(key.get("SM2PrivateKey"), hex.substring(0, hex.length() - 1) + (last == '0' ? '1' : '0'));
    }
}
