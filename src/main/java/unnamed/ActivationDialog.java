/*
 * Runs a modal purchase-and-activation dialog drawn over the game screen. It shows product details
 * read from a bundled resource and asks the player to confirm, then sends an HTTP GET on a
 * background thread and shows a success or failure message. The state lives in static flags
 * (inMenu, confirmMode, busy, retryAvailable, activationSucceeded, statusCodeOk); handleKey
 * advances them, and paintDialog and getButtonLabels read them to choose the text and softkey
 * labels. handleTouch turns taps in the panel's bottom corners into the same softkey codes 6 and 7
 * that handleKey handles. The activated flag is read from a record store by the constructor and
 * written back after a successful request.
 */
package unnamed;

import game.CMIDlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import lib.Connector;

public final class ActivationDialog {
    public static String urlStr;
    public static String purchaseMessage;
    public static boolean confirmMode;
    /**
     * Text shown inside the panel; '&' and '|' in it act as line breaks in drawWrappedText, and
     * null suppresses all text drawing.
     */
    public static String dialogText;
    public static int panelWidth;
    public static int panelHeight;
    public static int panelX;
    public static int panelY;
    public static int lineHeight;
    /**
     * Vertical text shift, always between -scrollRange and 0; drawWrappedText adds it to each
     * line's y.
     */
    public static int scrollOffset;
    /**
     * Total text height minus visible height, recomputed on every paint; a positive value enables
     * scrolling and the scroll bar.
     */
    public static int scrollRange;
    private static String[] buttonLabels;
    public static Image borderImage;

    private static String responseBody;
    public static String purchaseText;
    public static String activeUrl;
    /**
     * Set when the response's status marker matches; it counts as activation success on its own.
     */
    private static boolean statusCodeOk;
    public static boolean activated;
    public static boolean inMenu;
    public static boolean activationSucceeded;
    public static boolean retryAvailable;
    /**
     * True while the background request runs; handleKey ignores keys and getButtonLabels hides
     * both labels until fetchActivationStatus clears it.
     */
    public static boolean busy;

    public static String successMessage;
    public static String activatedMessage;
    public static String failureMessage;
    private static String recordName;

    public static String gameName;
    public static String providerName;
    public static String feeText;
    public static String defaultUrl;
    public static String activationUrl;
    /**
     * Read as the last item of the product resource; when true, an extra X-Online-Host header is
     * sent with the request.
     */
    private static boolean useProxyHost;

    static {
        Static.regClass(21);
        cinitclone();
    }

    public ActivationDialog() {
        // Load activation state and product info
        loadActivationState();
        // Fills gameName, providerName and feeText before they are concatenated below; if the
        // resource read fails they stay at earlier values, and StringBuffer appends a null one as
        // "null".
        loadProductInfo();

        // Build purchase confirmation message
        urlStr = defaultUrl;
        activeUrl = activationUrl;
        // The '&' characters split this message into separate lines when drawWrappedText draws it.
        purchaseMessage = new StringBuffer()
            .append("Chào gamer, ngài sắp mua:&")
            .append("tên trò chơi:")
            .append(gameName)
            .append("&Phục vụ cung cấp:")
            .append(providerName)
            .append("&Phí nói rõ:")
            .append(feeText)
            .append("Nhân dân tệ&")
            .append("Nhấn\"Xác nhận\" để mua.&")
            .append("Vega77").toString();

        System.out.println(new StringBuffer().append("urlStr:").append(urlStr).toString());
        System.out.println(new StringBuffer().append("activeUrl:").append(activeUrl).toString());
    }

    private static void loadActivationState() {
        RecordStore rs = null;
        try {
            rs = lib.RecordStore.apenRecordStore(recordName, false);
        } catch (Exception e) {
        }
        // A missing store is treated as never activated.
        if (rs == null) {
            activated = false;
            return;
        }
        try {
            // Record 1 holds the single boolean written by writeActivationRecord; any read failure
            // is swallowed and activated keeps its previous value.
            byte[] data = rs.getRecord(1);
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
            activated = dis.readBoolean();
            dis.close();
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * Keys 56 or 2 scroll down by 10 and keys 50 or 1 scroll up by 10, clamped to [-scrollRange,
     * 0]; e.g. with scrollRange 25 and offset -10, down gives -20, then -25 because 20 < 15 is
     * false. Returns true only when the key was used for scrolling.
     */
    private static boolean adjustScroll(int key) {
        // 56/2 scroll down, 50/1 scroll up
        switch (Math.abs(key)) {
            case Canvas.KEY_NUM8:
            case 2:
                scrollOffset = (-scrollOffset < scrollRange - 10) ? (scrollOffset - 10) : -scrollRange;
                return true;
            case Canvas.KEY_NUM2:
            case 1:
                scrollOffset = (scrollOffset + 10 < 0) ? (scrollOffset + 10) : 0;
                return true;
            default:
                return false;
        }
    }

    public static final void handleTouch(int x, int y) {
        // Taps strictly inside the 30x30 square at the panel's bottom-left act as the left softkey
        // (6), and taps in the bottom-right square act as the right softkey (7).
        if (x > panelX && x < panelX + 30 && y > panelY + panelHeight - 30 && y < panelY + panelHeight) {
            CMIDlet.canvas.pressKey(6);
        }
        if (x > panelX + panelWidth - 30 && x < panelX + panelWidth && y > panelY + panelHeight - 30 && y < panelY + panelHeight) {
            CMIDlet.canvas.pressKey(7);
        }
    }

    public static final void handleKey(int keyCode) {
        int key = Math.abs(keyCode);
        InputState.clearInput();
        GameCanvas.lastKey = 0;
        // Scroll keys are consumed first, but only while the text overflows the panel.
        if (scrollRange > 0) {
            if (adjustScroll(key)) return;
        }
        if (key == 0) return;
        if (busy) return;

        // First screen: product text with both softkeys; 7 leaves the dialog and 6 switches to the
        // confirmation message.
        if (inMenu) {
            // Right softkey: exit dialog
            if (key == 7) {
                scrollOffset = 0;
                dialogText = null;
                if (OptionsStore.soundEnabled) {
                    SoundPlayer.stopAll();
                }
                GameCanvas.changeScreen(2);
                return;
            }

            // Left softkey: show purchase confirmation
            if (key == 6) {
                scrollOffset = 0;
                dialogText = purchaseMessage;
                confirmMode = true;
                inMenu = false;
                return;
            }
        }

        // Confirmation screen: 7 goes back to the menu text and 6 starts the activation request.
        if (confirmMode) {
            // Right softkey: cancel confirmation
            if (key == 7) {
                // Marks the key as consumed so that the confirm branch below cannot also act on
                // this press.
                key = -1;
                scrollOffset = 0;
                dialogText = GameCanvas.dialogLinesAlt[0];
                inMenu = true;
                confirmMode = false;
            }

            // Left softkey: confirm purchase and start activation
            if (key == 6) {
                scrollOffset = 0;
                InputState.clearInput();

                try {
                    // Pauses the calling thread for 500 ms before the request thread is started.
                    Thread.sleep(500);
                    // The network call runs off the input thread so painting continues; the
                    // waiting text is shown until the thread replaces dialogText.
                    new Thread() {
                        public final void run() {
                            dialogText = "|Xin chờ||kích hoạt trò chơi...";
                            busy = true;
                            activationSucceeded = requestActivation();
                            // Either a successful hRet marker or a matching status marker counts
                            // as success; retryAvailable is set only when both fail.
                            activationSucceeded = activationSucceeded || isStatusOk();
                            retryAvailable = !activationSucceeded;
                            // A status match shows activatedMessage, an hRet-only success shows
                            // successMessage, and both persist activated=true; otherwise
                            // failureMessage is shown and the state is left for a retry.
                            if (isStatusOk()) {
                                dialogText = null;
                                dialogText = activatedMessage;
                                confirmMode = false;
                                activated = true;
                                persistState();
                            } else if (activationSucceeded) {
                                confirmMode = false;
                                activated = true;
                                persistState();
                                dialogText = null;
                                dialogText = successMessage;
                            } else {
                                dialogText = null;
                                dialogText = failureMessage;
                            }
                            inMenu = false;
                            confirmMode = false;
                        }
                    }.start();
                    return;
                } catch (Exception e) {
                }
                return;
            }
        } else if (statusCodeOk || activationSucceeded) {
            // Right softkey after activation: leave dialog
            if (key == 7) {
                scrollOffset = 0;
                InputState.clearInput();
                if (OptionsStore.soundEnabled) {
                    SoundPlayer.stopAll();
                }
                GameCanvas.changeScreen(4);
                return;
            }
        } else if (retryAvailable && key == 6) {
            // Left softkey: back to purchase info after a failed activation
            scrollOffset = 0;
            retryAvailable = false;
            inMenu = true;
            dialogText = purchaseText;
        } else {
            // Right softkey: leave dialog after a failed activation
            if (retryAvailable && key == 7) {
                scrollOffset = 0;
                dialogText = null;
                retryAvailable = false;
                if (OptionsStore.soundEnabled) {
                    SoundPlayer.stopAll();
                }
                GameCanvas.changeScreen(2);
            }
        }
    }

    public static final void paintDialog(Graphics g) {
        // Nothing is drawn while GameCanvas.running is false; fetchActivationStatus sets it back
        // to true when it finishes.
        if (!GameCanvas.running) return;

        GameCanvas.paintGame(g);

        // Centers the panel on a 240x320 area; with the defaults 210x250 this gives panelX 15 and
        // panelY 35.
        panelX = (240 - panelWidth) / 2;
        panelY = (320 - panelHeight) / 2;

        int[] panelRect = new int[]{panelX, panelY, panelWidth, panelHeight};
        drawDefaultPanel(g, panelRect);

        // In any state other than these four (e.g. while busy with no flag set), only the empty
        // panel is drawn.
        if (!inMenu && !retryAvailable && !activationSucceeded && !confirmMode) return;
        if (dialogText == null) return;

        int margin = 10;
        int textTop = 6;
        int textBottom = 20;

        // Text area inset by 10 px on each side and 6 px from the top, leaving room for a font
        // line plus 20 px below; with panelX 15 it starts at x 25 and is 190 wide.
        int[] textRect = {
            panelX + margin,
            panelY + textTop,
            panelWidth - margin * 2,
            panelHeight - FontMetrics.height - textBottom
        };

        g.setColor(16756480);
        int[] borderRect = {textRect[0] - 3, textRect[1] - 3, textRect[2] + 6, textRect[3] + 6};

        String[] buttons = getButtonLabels();
        int textY = panelY + panelHeight;
        if (buttons[0] != null) {
            // The labels are drawn before the clip is narrowed: anchor 36 is bottom-left and 40 is
            // bottom-right, 2 px inside the panel's bottom corners.
            g.drawString(buttons[0], panelX + 2, textY - 2, 36);
        }
        if (buttons[1] != null) {
            g.drawString(buttons[1], panelX + panelWidth - 2, textY - 2, 40);
        }

        // The clip is widened by 1 px so that the right and bottom edges of drawRect stay visible.
        g.setClip(borderRect[0], borderRect[1], borderRect[2] + 1, borderRect[3] + 1);
        drawFrameCorners(g, borderRect, 16776960);

        if (scrollRange > 0) {
            drawScrollBar(g, textRect);
        } else {
            scrollOffset = 0;
        }

        // Anchor 17 is top with horizontal centering; the returned height sets scrollRange, so a
        // change in overflow takes effect on the next frame.
        int totalHeight = drawWrappedText(g, dialogText, scrollOffset, textRect, 17, 16756480);
        scrollRange = totalHeight - textRect[3];
    }

    private static void drawScrollBar(Graphics g, int[] rect) {
        g.setColor(16756480);
        g.drawRect(rect[0] + rect[2], rect[1], 3, rect[3]);
        // Thumb position is proportional to the scroll fraction; e.g. height 200, lineHeight 20,
        // scrollRange 100 and offset -50 gives |-50*180/100| = 90. This is called only when
        // scrollRange > 0, so the division is defined.
        int barY = Math.abs(scrollOffset * (rect[3] - lineHeight) / scrollRange);
        g.fillRect(rect[0] + rect[2], rect[1] + barY, 3, lineHeight);
    }

    /**
     * Returns two slots (left, right); a null slot is not drawn.
     */
    private static String[] getButtonLabels() {
        String[] labels = new String[2];
        if (busy) return labels;
        if (inMenu || confirmMode) {
            labels[0] = buttonLabels[0];
            labels[1] = buttonLabels[1];
        } else if (statusCodeOk || activationSucceeded) {
            labels[1] = buttonLabels[1];
        } else if (retryAvailable) {
            labels[0] = buttonLabels[0];
            labels[1] = buttonLabels[1];
        }
        return labels;
    }

    private static void drawDefaultPanel(Graphics g, int[] rect) {
        drawBox(g, rect, -2060901335, 16756480);
    }

    public static final void drawBox(Graphics g, int[] rect, int fillColor, int borderColor) {
        // -1 is the sentinel to skip the fill or the border.
        if (fillColor != -1) {
            GraphicsUtil.fillBox(g, rect[0], rect[1], rect[2], rect[3], fillColor);
        }
        if (borderColor != -1) {
            drawFrameCorners(g, rect, borderColor);
        }
    }

    public static final void drawFrameCorners(Graphics g, int[] rect, int color) {
        g.setColor(color);
        g.drawRect(rect[0], rect[1], rect[2], rect[3]);

        int x = rect[0];
        int y = rect[1];
        if (borderImage != null) {
            int w = borderImage.getWidth();
            int h = borderImage.getHeight();
            // The same corner image is rotated or mirrored for each corner and centered on it;
            // anchor 20 is top-left.
            g.drawRegion(borderImage, 0, 0, w, h, Sprite.TRANS_NONE, x - w / 2 + 1, y - h / 2 + 1, 20);       // top-left
            g.drawRegion(borderImage, 0, 0, w, h, Sprite.TRANS_ROT270, x - w / 2 + 2, y + rect[3] - h / 2 - 1, 20);  // bottom-left
            g.drawRegion(borderImage, 0, 0, w, h, Sprite.TRANS_ROT90, x + rect[2] - w / 2, y - h / 2, 20);          // top-right
            g.drawRegion(borderImage, 0, 0, w, h, Sprite.TRANS_MIRROR_ROT90, x + rect[2] - w / 2, y + rect[3] - h / 2 - 1, 20); // bottom-right
        }
    }

    /**
     * Lays text out line by line inside rect and returns the height used, so the caller can
     * compare it with the visible height.
     */
    public static final int drawWrappedText(Graphics g, String text, int yOffset, int[] rect, int anchor, int color) {
        int x = 0;
        int y = rect[1];
        int maxWidth = rect[2];
        int lineWidth = 0;
        String line = null;
        int newY = 0;
        int lineStart = 0;
        int i = 0;

        g.setClip(rect[0], rect[1], rect[2], rect[3]);

        for (i = 0; i < text.length(); i++) {
            int wordEnd = i;
            // Each character is counted as FontMetrics.height wide; with a height of 16 and a
            // width of 190, 11 characters fit and the 12th (192) forces a break.
            lineWidth += FontMetrics.height;
            // A separator ends the pending line and is itself dropped; that line is drawn only
            // when the next ordinary character is processed.
            if (text.charAt(i) == '&' || text.charAt(i) == '|') {
                line = text.substring(lineStart, wordEnd);
                lineStart = wordEnd + 1;
                lineWidth = 0;
            } else {
                // The counter is stepped back so that the loop increment revisits the overflowing
                // character as the first of the new line.
                if (lineWidth > maxWidth) {
                    // step back so the overflowing character starts the next line
                    i--;
                    wordEnd = i;
                    line = text.substring(lineStart, wordEnd + 1);
                    lineWidth = 0;
                    lineStart = wordEnd + 1;
                } else if (i == text.length() - 1) {
                    line = text.substring(lineStart, i + 1);
                    lineWidth = 0;
                }
                if (line != null) {
                    int[] anchored = computeAnchor(rect, anchor);
                    x = anchored[0];
                    g.setColor(color);
                    g.drawString(line, x, y + yOffset, anchor);
                    // Each line advances by the font height plus 1 px; yOffset shifts drawing
                    // only, not the measured height.
                    newY = y = y + 1 + g.getFont().getHeight();
                    line = null;
                }
            }
        }
        // Measured height; e.g. three lines in a 16 px font give 51.
        return newY - rect[1];
    }

    public static final int[] computeAnchor(int[] rect, int anchor) {
        int[] result = new int[2];
        result[0] = rect[0];
        result[1] = rect[1];
        // Bit 32 moves the reference to the bottom edge; bit 1 moves it to the horizontal center
        // and otherwise bit 8 moves it to the right edge, so anchor 17 on a 190-wide rect adds 95
        // to x.
        if ((anchor & 32) != 0) {
            result[1] += rect[3];
        }
        if ((anchor & 1) != 0) {
            result[0] += rect[2] >> 1;
        } else if ((anchor & 8) != 0) {
            result[0] += rect[2];
        }
        return result;
    }

    private static boolean fetchActivationStatus() {
        InputStream is = null;
        HttpConnection conn = null;
        try {
            // Returns true only for a 200 response whose hRet marker reads "0"; statusCodeOk is
            // updated from the same body.
            conn = (HttpConnection) Connector.open(activeUrl);
            Thread.yield();
            conn.setRequestMethod(HttpConnection.GET);

            conn.setRequestProperty("User-Agent", "Profile/MIDP-2.0 Configuration/CLDC-1.0");
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "text/xml");
            if (useProxyHost) {
                conn.setRequestProperty("X-Online-Host", "gmp.i139.cn");
            }
            conn.setRequestProperty("Accept", "application/vnd.oma.dd+xml, */*");

            // For any code other than 200, the body is not read and statusCodeOk keeps its
            // previous value.
            int responseCode = conn.getResponseCode();
            boolean success = false;
            if (responseCode == 200) {
                is = ((InputConnection) conn).openInputStream();
                responseBody = readStream(is);
                is.close();
                ((Connection) conn).close();

                statusCodeOk = extractBetween(responseBody, "status=", "").equals("1301");
                busy = false;
                success = extractBetween(responseBody, "hRet=", "").equals("0");
                return success;
            }
            return success;
        } catch (Exception e) {
            busy = false;
            return false;
        } finally {
            // These run on every path, so the dialog is never left busy and painting resumes even
            // after an exception.
            busy = false;
            GameCanvas.running = true;
            try {
                if (is != null) is.close();
                if (conn != null) ((Connection) conn).close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each byte becomes one char, so the text is correct only for single-byte (ASCII) content.
     */
    private static String readStream(InputStream is) throws IOException {
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while ((i = is.read()) != -1) {
            sb.append((char) i);
        }
        return sb.toString();
    }

    /**
     * Returns the text after startTag up to endTag, searching for the end from one past the start;
     * e.g. "a=12&b" with "a=" and "&" gives "12". A missing startTag yields "".
     */
    public static final String extractBetween(String text, String startTag, String endTag) {
        int start = 0;
        int end = 0;
        if ((start = text.indexOf(startTag)) > -1) {
            start += startTag.length();
        }
        end = text.indexOf(endTag, start + 1);
        if (start > -1 && end > -1) {
            return text.substring(start, end);
        }
        return "";
    }

    public static final void openPurchaseDialog() {
        SoundPlayer.prepareSound();
        if (borderImage == null) {
            try {
                // Loaded once and kept; a failed load leaves it null, and the frames are then
                // drawn without corner images.
                borderImage = Image.createImage("/bin/sp/border.png");
            } catch (IOException e) {
            }
        }
        inMenu = true;
        // Replaces the product text built in loadProductInfo with the game's own dialog line.
        purchaseText = GameCanvas.dialogLinesAlt[0];
        dialogText = purchaseText;
    }

    public static final void resetDialog() {
        // Dropping the image makes the next openPurchaseDialog reload it.
        borderImage = null;
        inMenu = true;
        activationSucceeded = false;
        retryAvailable = false;
    }

    private static void writeActivationRecord() {
        RecordStore rs = null;
        try {
            rs = lib.RecordStore.apenRecordStore(recordName, false);
        } catch (Exception e) {
        }
        // The second call passes true and then adds a one-byte record, so that record 1 exists for
        // the setRecord below.
        if (rs == null) {
            try {
                rs = lib.RecordStore.apenRecordStore(recordName, true);
                rs.addRecord(new byte[]{0}, 0, 1);
            } catch (Exception e) {
            }
        }
        try {
            ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytesOut);

            try {
                data.writeBoolean(activated);
            } catch (Exception e3) {
            }
            data.close();
            byte[] bytes = bytesOut.toByteArray();

            // Overwrites record 1 with the single boolean; any failure in this block is caught and
            // its stack trace printed.
            rs.setRecord(1, bytes, 0, bytes.length);
            rs.closeRecordStore();
            bytesOut.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void loadProductInfo() {
        StringBuffer sb;
        // The resource must hold eight UTF strings in this order followed by a boolean; a short or
        // reordered file leaves the later fields unchanged after the exception is caught.
        DataInputStream dis = new DataInputStream(getClass().getResourceAsStream("/bin/active.bin"));
        try {
            gameName = dis.readUTF();
            providerName = dis.readUTF();
            feeText = dis.readUTF();
            successMessage = dis.readUTF();
            activatedMessage = dis.readUTF();
            failureMessage = dis.readUTF();
            defaultUrl = dis.readUTF();
            activationUrl = dis.readUTF();

            sb = new StringBuffer();
            sb.append("Trò chơi tên:");
            sb.append(gameName);
            sb.append("|Phục vụ cung cấp:");
            sb.append(providerName);
            sb.append("|Phí nói rõ:");
            sb.append(feeText);
            sb.append("Nhân dân tệ|Nh\u00e2\u0301n OK để xác định mua. Sau khi kích hoạt, sử dụng, yêu c\u00e2\u0300u kích hoạt mạng.");
            purchaseText = sb.toString();

            sb = new StringBuffer();
            sb.append("Kính gửi khách hàng, bạn muốn mua: |");
            sb.append("Trò chơi tên:");
            sb.append(gameName);
            sb.append("|Phục vụ cung cấp:");
            sb.append(providerName);
            sb.append("|Phí nói rõ:");
            sb.append(feeText);
            sb.append("Nhân dân tệ|Nhấn OK để xác định mua.|Vega77");
            sb.toString();

            // Read last, after all the strings; the file layout must keep it there.
            useProxyHost = dis.readBoolean();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final boolean requestActivation() {
        return fetchActivationStatus();
    }

    public static final boolean isStatusOk() {
        return statusCodeOk;
    }

    public static final void persistState() {
        writeActivationRecord();
    }

    // Resets the static fields to their initial values
    public static void cinitclone() {
        confirmMode = false;
        // With a 240x320 area these sizes give 15 px side margins and 35 px top and bottom
        // margins.
        panelWidth = 210;
        panelHeight = 250;
        // Copied from FontMetrics.height at class initialization; used as the scroll thumb height.
        lineHeight = FontMetrics.height;
        scrollOffset = 0;
        scrollRange = 0;
        // Left and right softkey labels, selected per state by getButtonLabels.
        buttonLabels = new String[]{"Xác nh\u00e2\u0323n", "Quay la\u0323i"};
        responseBody = null;
        purchaseText = "";
        activeUrl = "";
        statusCodeOk = false;
        activated = false;
        inMenu = false;
        activationSucceeded = false;
        retryAvailable = false;
        busy = false;
        successMessage = "Kích hoạt trò chơi thành công, các khoản bồi 8 nhân dân tệ!";
        activatedMessage = "Kích hoạt trò chơi thành công, cảm ơn bạn! !";
        failureMessage = "Trò chơi kích hoạt thất bại! Hãy kiểm tra thiết lập mạng của bạn và cố gắng kích hoạt lại!";
        // Record store name shared by loadActivationState and writeActivationRecord.
        recordName = "ACTIVE";
    }

    // Clears all static fields
    public static void clears() {
        // After this, buttonLabels and recordName are null, so cinitclone must run again before
        // the dialog is painted or its state is saved.
        urlStr = null;
        purchaseMessage = null;
        confirmMode = false;

        dialogText = null;
        panelWidth = 0;
        panelHeight = 0;
        panelX = 0;
        panelY = 0;
        lineHeight = 0;
        scrollOffset = 0;
        scrollRange = 0;
        buttonLabels = null;
        borderImage = null;
        responseBody = null;
        purchaseText = null;
        activeUrl = null;
        statusCodeOk = false;
        activated = false;
        inMenu = false;
        activationSucceeded = false;
        retryAvailable = false;
        busy = false;
        successMessage = null;
        activatedMessage = null;
        failureMessage = null;
        recordName = null;
        gameName = null;
        providerName = null;
        feeText = null;
        defaultUrl = null;
        activationUrl = null;
        useProxyHost = false;
    }



}
