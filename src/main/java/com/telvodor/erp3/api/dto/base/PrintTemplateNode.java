/*
 * Describes one element of a print template and converts its string layout values into integers.
 * The position and size strings left, top, width, height and bcHeight are multiplied by 8 and
 * truncated. Font size, weight and underline strings map to small integer codes, and showMode maps
 * to a print type. A node may hold child nodes and column info, so templates form a tree. The
 * string size fields default to "0", so their getters give 0 when never set.
 */
package com.telvodor.erp3.api.dto.base;

import com.telvodor.erp3.utils.NumberUtils2;

import java.io.Serializable;
import java.util.List;

public class PrintTemplateNode implements Serializable {
    private int bcNotext;
    private int bcRotate;
    private String bcScale;
    private List<PrintTableInfo> cols;
    /**
     * Stored and returned as plain ints, unlike left and top, which are parsed and scaled by 8.
     */
    private int currentLeft;
    private int currentTop;
    private String field;
    /**
     * The default "0" has no "pt" in it, so getFontSize returns 2 for an unset font size.
     */
    private String fontSize = "0";
    private String fontWeight;
    private int header;
    private String height = "0";
    private String left = "0";
    private String bcHeight = "0";
    private List<PrintTemplateNode> nodes;
    private int showMode;
    private String text;
    private String textDecoration;
    private String top = "0";
    private String value;
    private String width = "0";

    /**
     * When bcHeight is non-null and parses to 0, the node's own height is used instead. For
     * example, bcHeight "0" with height "10" gives 80, while bcHeight "6" gives 48.
     */
    public int getBcHeight() {
        if (bcHeight != null && NumberUtils2.parseInt(bcHeight) == 0) {
            return (int) (NumberUtils2.parseFloat(height) * 8);
        }
        return (int) (NumberUtils2.parseFloat(bcHeight) * 8);
    }

    public int getBcNotext() {
        return bcNotext;
    }

    public int getBcRotate() {
        return 0;
    }

    public String getBcScale() {
        return bcScale;
    }

    public List<PrintTableInfo> getCols() {
        return cols;
    }

    public int getCurrentLeft() {
        return currentLeft;
    }

    public int getCurrentTop() {
        return currentTop;
    }

    public String getField() {
        return field;
    }

    /**
     * Only strings containing "pt" are parsed, and the last two characters are dropped first, so
     * "12pt" becomes 12 and maps to code 3. Each range includes its upper bound. A null, a string
     * without "pt", or a number in no listed range gives 2.
     */
    public int getFontSize() {
        if (fontSize != null && fontSize.indexOf("pt") >= 0) {
            float fontSize2 = NumberUtils2.parseFloat(fontSize.substring(0, fontSize.length() - 2));
            if (fontSize2 >= 5.0f && fontSize2 <= 7.0f) {
                return 1;
            }
            if (fontSize2 > 7.0f && fontSize2 <= 10.0f) {
                return 2;
            }
            if (fontSize2 > 10.0f && fontSize2 <= 15.0f) {
                return 3;
            }
            if (fontSize2 > 15.0f && fontSize2 <= 18.0f) {
                return 4;
            }
            if (fontSize2 > 18.0f && fontSize2 <= 24.0f) {
                return 5;
            }
            if (fontSize2 > 24.0f && fontSize2 <= 30.0f) {
                return 9;
            }
            if (fontSize2 > 30.0f && fontSize2 <= 36.0f) {
                return 6;
            }
            if (fontSize2 > 40.0f && fontSize2 <= 42.0f) {
                return 7;
            }
        }
        return 2;
    }

    /**
     * Turns the code from getFontSize into a unit size: 1 to 16, 2 to 24, 3 to 32, 4 to 48, 5 to
     * 64, 6 to 72 and 7 to 96. Any other code gives 16. With the default font size this yields 24.
     */
    public int getFontUnit() {
        int fontSize2 = getFontSize();
        if (fontSize2 == 1) {
            return 16;
        }
        if (fontSize2 == 2) {
            return 24;
        }
        if (fontSize2 == 3) {
            return 32;
        }
        if (fontSize2 == 4) {
            return 48;
        }
        if (fontSize2 == 5) {
            return 64;
        }
        if (fontSize2 == 6) {
            return 72;
        }
        if (fontSize2 == 7) {
            return 96;
        }
        return 16;
    }

    /**
     * Uses exact, case-sensitive matching: only "bold" or "700" give 1, and null, "BOLD" or "600"
     * give 0.
     */
    public int getFontWeight() {
        if (fontWeight == null) {
            return 0;
        }
        if ("bold".equals(fontWeight) || "700".equals(fontWeight)) {
            return 1;
        }
        return 0;
    }

    public int getHeader() {
        return header;
    }

    /**
     * A null or empty height gives 8, the same result as "1". Any other non-numeric value makes
     * Float.valueOf throw. For example, "2.5" gives 20.
     */
    public int getHeight() {
        if (height == null || height.isEmpty()) {
            return 8;
        }
        return (int) (Float.valueOf(height) * 8);
    }

    public int getLeft() {
        return (int) (Float.valueOf(left) * 8);
    }

    public List<PrintTemplateNode> getNodes() {
        return nodes;
    }

    /**
     * showMode 8 or 9 gives 0, and 13 gives 4. Every other value, including the default 0, gives
     * 1.
     */
    public int getPrintType() {
        int i = showMode;
        if (i == 8 || i == 9) {
            return 0;
        }
        if (i != 13) {
            return 1;
        }
        return 4;
    }

    public int getShowMode() {
        return showMode;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns a boxed Boolean that is true only for the exact string "underline". Null or any
     * other value gives false.
     */
    public Boolean getTextDecoration() {
        if (textDecoration == null) {
            return false;
        }
        if ("underline".equals(textDecoration)) {
            return true;
        }
        return false;
    }

    public int getTop() {
        return (int) (Float.valueOf(top) * 8);
    }

    public String getValue() {
        return value;
    }

    public int getWidth() {
        return (int) (Float.valueOf(width) * 8);
    }

    public void setBcHeight(String bcHeight) {
        this.bcHeight = bcHeight;
    }

    public void setBcNotext(int bcNotext) {
        this.bcNotext = bcNotext;
    }

    public void setBcRotate(int bcRotate) {
        this.bcRotate = bcRotate;
    }

    public void setBcScale(String bcScale) {
        this.bcScale = bcScale;
    }

    public void setCols(List<PrintTableInfo> cols) {
        this.cols = cols;
    }

    public void setCurrentLeft(int currentLeft) {
        this.currentLeft = currentLeft;
    }

    public void setCurrentTop(int currentTop) {
        this.currentTop = currentTop;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public void setHeader(int header) {
        this.header = header;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setNodes(List<PrintTemplateNode> nodes) {
        this.nodes = nodes;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextDecoration(String textDecoration) {
        this.textDecoration = textDecoration;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
