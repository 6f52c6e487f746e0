/*
 * Parsed reply of the trial case-information request. It holds a numeric result, a message and a
 * list of case entries, and has getters only, so the fields are set by reflection.
 */
package com.galbevo.net.cn.ys.wsft.util;

import java.util.List;

/**
 * 云庭审的案件信息（getSpajjbxxByJlid 的回答）：result 为 1 时 content 有效。
 */
public class TrialFtInfoBean {
    private int result;
    private String message;
    /**
     * Stays null if the reply has no content key, so check it along with result.
     */
    private List<ContentDTO> content;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<ContentDTO> getContent() {
        return content;
    }

    /**
     * One case entry. Each String field stays null when its key is absent.
     */
    public static class ContentDTO {
        private String bllx;
        private String ahqc;
        private String cbrmc;
        private String sjymc;
        private String dyyg;
        private String dybg;
        private String laaymc;

        public String getBllx() {
            return bllx;
        }

        public String getAhqc() {
            return ahqc;
        }

        public String getCbrmc() {
            return cbrmc;
        }

        public String getSjymc() {
            return sjymc;
        }

        public String getDyyg() {
            return dyyg;
        }

        public String getDybg() {
            return dybg;
        }

        public String getLaaymc() {
            return laaymc;
        }
    }
}
