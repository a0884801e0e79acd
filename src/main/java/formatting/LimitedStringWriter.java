/*
 * StringWriter that keeps text up to 4000 characters in total.
 */
package formatting;

import java.io.StringWriter;

public final class LimitedStringWriter extends StringWriter {
    public int charCount = 0;
    public boolean truncated = false;

    @Override
    public final void write(String str, int off, int len) {
        if (this.truncated) {
            return;
        }
        // Stop writing once the output would exceed 4000 characters
        if (this.charCount + len > 4000) {
            this.truncated = true;
        } else {
            this.charCount += len;
            super.write(str, off, len);
        }
    }
}
