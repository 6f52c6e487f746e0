package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * One count of the home screen.
 */
public class MainData {

    private String count;

    public String getCount() {
        return count;
    }
}
