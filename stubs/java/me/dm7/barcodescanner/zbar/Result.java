// Plain stand-in for Result of the ZBar barcode scanner (me.dm7.barcodescanner.zbar): a scanned
// code's contents.
package me.dm7.barcodescanner.zbar;

public class Result {

    private final String contents;

    public Result(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
