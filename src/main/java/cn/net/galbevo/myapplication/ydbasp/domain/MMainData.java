package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * One count of the home screen tiles (mdatalist).
 */
public class MMainData extends MainData {
}
