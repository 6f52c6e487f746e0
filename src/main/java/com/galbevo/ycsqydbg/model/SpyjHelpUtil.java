/*
 * Attaches one entry to the node list of a parsed WorkSwXxModle, choosing how nodes are matched
 * from the record's spyjType.
 */
package com.galbevo.ycsqydbg.model;

public class SpyjHelpUtil {
    /**
     * getSpdModel, getNodeModel, getFlowNodeList and each matching node's getSpyjList must be
     * non-null, and the node model's id is the receiver of equals, so a null id throws. With no
     * match nothing changes; with several matches the same instance is added to each, keeping the
     * last match's sort when spyjId is empty.
     */
    public static void spyjsaveData(WorkSwXxModle workSwXxModle, WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjModle, String spyj) {

        int spyjType = workSwXxModle.getSpdModel().getSpyjType();

        // Type 2 matches on spyjNodeId and takes spyjSort; any other value uses nodeid, sort and
        // nodemc.
        if (spyjType == 2) {

            for (int i = 0; i < workSwXxModle.getFlowNodeList().size(); i++) {
                if (workSwXxModle.getNodeModel().getSpyjNodeId().equals(workSwXxModle.getFlowNodeList().get(i).getSpyjNodeId())) {
                    // An empty spyj keeps the existing text, but a null spyj is written through.
                    if (!"".equals(spyj)) {
                        spyjModle.setSpyj(spyj);
                    }
                    if (spyjModle.getSpyjId() == null || "".equals(spyjModle.getSpyjId())) {
                        spyjModle.setSpyjSort(workSwXxModle.getFlowNodeList().get(i).getSpyjSort());
                    }
                    spyjModle.setSpyjNodeId(workSwXxModle.getNodeModel().getSpyjNodeId());
                    spyjModle.setSpyjNodeName(workSwXxModle.getNodeModel().getSpyjNodeName());
                    workSwXxModle.getFlowNodeList().get(i).getSpyjList().add(spyjModle);
                }
            }
        } else {
            for (int i = 0; i < workSwXxModle.getFlowNodeList().size(); i++) {
                if (workSwXxModle.getNodeModel().getNodeid().equals(workSwXxModle.getFlowNodeList().get(i).getNodeid())) {
                    if (!"".equals(spyj)) {
                        spyjModle.setSpyj(spyj);
                    }
                    if (spyjModle.getSpyjId() == null || "".equals(spyjModle.getSpyjId())) {
                        spyjModle.setSpyjSort(workSwXxModle.getFlowNodeList().get(i).getSort());
                    }
                    spyjModle.setSpyjNodeId(workSwXxModle.getNodeModel().getNodeid());
                    spyjModle.setSpyjNodeName(workSwXxModle.getNodeModel().getNodemc());
                    workSwXxModle.getFlowNodeList().get(i).getSpyjList().add(spyjModle);
                }
            }
        }
    }
}
