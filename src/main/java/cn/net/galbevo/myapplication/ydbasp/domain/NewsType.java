package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * A news type of NewsTypesResponse.
 */
public class NewsType {
}
