/*
 * Fills the inner getModel() object in place with values copied from getSpdModel(), getNodeModel()
 * and the top-level WorkSwXxModle. getModel(), getSpdModel() and getNodeModel() must return
 * non-null objects, otherwise a NullPointerException is thrown partway through, leaving some
 * fields copied.
 */
package com.galbevo.ycsqydbg.cwgl.util;

import com.galbevo.ycsqydbg.model.WorkSwXxModle;

public class SetValueUtils {
    public static void setValue(WorkSwXxModle modle){
        modle.getModel().setFlowCode(modle.getSpdModel().getFlowCode());
        modle.getModel().setModuleCode(modle.getSpdModel().getModuleCode());
        modle.getModel().setFunCode(modle.getSpdModel().getFunctionCode());
        modle.getModel().setSpdCode(modle.getSpdModel().getSpdbm());
        modle.getModel().setSpdVersion( modle.getSpdModel().getVersion());
        // Always reset to "0", whatever the incoming object held.
        modle.getModel().setIsUpdateIndex("0");
        modle.getModel().setNodeId(modle.getNodeModel().getNodeid());
        modle.getModel().setNodeName(modle.getNodeModel().getNodemc());

        modle.getModel().setId(  modle.getSpdid());

        // The jsrid value is stored as sprid.
        modle.getModel().setSprid(modle.getJsrid());

        modle.getModel().setTaskId(modle.getTaskId());

        modle.getModel().setXtlx(modle.getSpdModel().getXtlx());
    }
}
