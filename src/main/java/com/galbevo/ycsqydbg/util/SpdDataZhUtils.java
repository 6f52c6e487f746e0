/*
 * Moves approval-form field values between a WorkSwXxModle's typed model objects and its flat list
 * of SpdDataJsonModle key/value entries, and computes per-day travel allowance totals. saveSpdXx
 * is the entry point. For two form codes it copies two spdata values into the model. For the
 * finance module code it writes the request rows, the model-level fields and both subject row
 * lists into spdata through setSpDataJsonModle, which updates existing keys or appends new flagged
 * entries. Allowance totals flow from countChuChaBaoJinEe, which expands a date range into days,
 * through listJinEe, which picks the daily rates, to sumJinEe and addJinEe, which add the amounts
 * with BigDecimal.
 */
package com.galbevo.ycsqydbg.util;

import com.galbevo.ycsqydbg.model.CcsqDzModel;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;
import com.galbevo.ycsqydbg.model.WorkSwXxModle.SpdDataJsonModle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SpdDataZhUtils {
	/**
	 * 获取审批意见的方法
	 * 
	 * @param list
	 * @return
	 */
	public static List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList(
			List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> list) {
		// Returns a new list of the same element objects whose spyjStatus is 1, in input order. A
		// null input gives an empty list rather than null.
		List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> listNew = new ArrayList<WorkSwXxModle.FlowNodeListModle.SpyjListModle>();
		if(list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getSpyjStatus() == 1) {
					WorkSwXxModle.FlowNodeListModle.SpyjListModle info = list.get(i);
					listNew.add(info);
				}
			}
		}
		return listNew;

	}

	/**
	 * 获取spdata数据
	 *
	 * @param list
	 *            spdata
	 * @param key
	 *            key
	 * @return
	 */
	public static String datahuqquchange(List<SpdDataJsonModle> list, String key) {
		// Linear search that returns the value of the first entry whose key equals key. A null
		// list or no match yields the empty string, so a caller cannot tell a missing key from an
		// empty value.
		if(list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getSpdKey().equals(key)) {
					return list.get(i).getSpdValue();
				}
			}
		}
		return "";
	}

	/**
	 * 保存到spdata
	 *
	 * @param list
	 * @param key
	 * @param value
	 *            get数据 key SPDATA key
	 */
	public static void saveSpddata(List<SpdDataJsonModle> list,
			String key, String value) {
		// Delegates to setSpDataJsonModle, so an existing key is updated in place and a new key is
		// appended. The list must be non-null and the key must contain an underscore.
		setSpDataJsonModle(list, key, value);
	}

	/**
	 * 按审批单类型在model与spdata之间同步数据
	 */
	public static void saveSpdXx(WorkSwXxModle wsx) {
		// Both spdCode branches copy values out of spdata into the model, the opposite direction
		// to the finance branch. Each needs getModel() to be non-null, and a missing key sets the
		// field to the empty string.
		if ("OA_SPD_HYGL_YCSP".equals(wsx.getModel().getSpdCode())) {
			wsx.getModel().setYtbm_input(
					datahuqquchange(wsx.getSpdDataJson(), "ytbm_input"));
			wsx.getModel().setYtmc_input(
					datahuqquchange(wsx.getSpdDataJson(), "ytmc_input"));
		}
		if ("OA_SPD_CLGL_YCSQ".equals(wsx.getModel().getSpdCode())) {
			saveSpdxxYcsq(wsx);
		}

		//财务管理

		if("OA_FUN_CWGL".equals(wsx.getModel().getModuleCode())){
			// Runs only for the finance module code and pushes fields from the model into spdata.
			// getSpdDataJson() must be non-null, and getModelLm() must be non-null because
			// saveSpdxxModelLm does not check it. Order matters: saveSpdxxListZb runs after
			// saveSpdxxListKm, so for a shared key such as kmglbcbxje2_input the ZB row's value is
			// the one kept.
			saveSpdxxSqxx(wsx);
			saveSpdxxModelLm(wsx);
			saveSpdxxListKm(wsx);
			saveSpdxxListZb(wsx);

		}
	}

	private static void saveSpdxxListZb(WorkSwXxModle wsx) {
		List<WorkSwXxModle.ListZb> listzb = wsx.getListzb();
		if (listzb == null) {
			return;
		}
		// Each row writes twelve keys built as prefix + xh + "_input", so xh 2 gives
		// kmglkmmczb2_input. Rows sharing an xh overwrite each other, and the later row wins.
		for (int i = 0; i < listzb.size(); i++) {
			setSpDataJsonModle(
					wsx.getSpdDataJson(),
					"kmglkmmczb" + listzb.get(i).getXh() + "_input",
					changnull(listzb.get(i).getKmmc()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"kmgldjidzb" + listzb.get(i).getXh() + "_input",
					changnull(listzb.get(i).getDjid()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "kmglysxmmczb"
					+ listzb.get(i).getXh() + "_input", changnull(listzb.get(i)
					.getYsxmmc()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "kmglbcysjezb"
					+ listzb.get(i).getXh() + "_input", changnull(listzb.get(i)
					.getBcysje()));
			// These five keys (kmglbcbxje, kmgldjid, kmglsyysje, kmglncysje, kmglljsyje) carry no
			// zb marker. They are the same keys saveSpdxxListKm writes, so for an equal xh they
			// replace its values.
			setSpDataJsonModle(wsx.getSpdDataJson(), "kmglbcbxje"
					+ listzb.get(i).getXh() + "_input", changnull(listzb.get(i)
					.getBcbxje()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"kmgldjid" + listzb.get(i).getXh() + "_input",
					changnull(listzb.get(i).getDjid()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"kmglzbkmid" + listzb.get(i).getXh() + "_input",
					changnull(listzb.get(i).getZbkmid()));
			// The same syysje value is stored twice, once under the zb-marked key here and once
			// under the shared key below. djid is likewise stored under both kmgldjidzb and
			// kmgldjid.
			setSpDataJsonModle(wsx.getSpdDataJson(), "kmglsyysjezb"
					+ listzb.get(i).getXh() + "_input",
					changnull(listzb.get(i).getSyysje()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"kmglkmidzb" + listzb.get(i).getXh() + "_input",
					changnull(listzb.get(i).getKmid()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"kmglsyysje" + listzb.get(i).getXh() + "_input",
					changnull(listzb.get(i).getSyysje()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"kmglncysje" + listzb.get(i).getXh() + "_input",
					changnull(listzb.get(i).getNcysje()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"kmglljsyje" + listzb.get(i).getXh() + "_input",
					changnull(listzb.get(i).getLjsyje()));
		}
	}

	/**
	 * Writes each model-level finance field into spdata under a fixed key of the form cwgl + field
	 * + suffix. The suffix (_input, _select or _radio) becomes the data type of any newly created
	 * entry. Null fields are stored as the empty string through changnull, and getModelLm() is
	 * dereferenced on every line with no null check.
	 */
	public static void saveSpdxxModelLm(WorkSwXxModle wsx) {
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglkssj_input",
				changnull(wsx.getModelLm().getKssj()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwgljssj_input",
				changnull(wsx.getModelLm().getJssj()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglts_input",
				changnull(wsx.getModelLm().getTs()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglzsts_input",
				changnull(wsx.getModelLm().getZsts()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglrs_input",
				changnull(wsx.getModelLm().getRs()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglccddid_input",
				changnull(wsx.getModelLm().getCcddid()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglccddmc_input",
				changnull(wsx.getModelLm().getCcddmc()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglccfw_input",
				changnull(wsx.getModelLm().getCcfw()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwgljtgjmc_input",
				changnull(wsx.getModelLm().getJtgjmc()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwgljtgjbm_select",
				changnull(wsx.getModelLm().getJtgjbm()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglzsfhjbz_input",
				changnull(wsx.getModelLm().getZsfhjbz()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglzsfhjsj_input",
				changnull(wsx.getModelLm().getZsfhjsj()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhsfhjbz_input",
				changnull(wsx.getModelLm().getHsfhjbz()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhsfhjsj_input",
				changnull(wsx.getModelLm().getHsfhjsj()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwgljtfhjbz_input",
				changnull(wsx.getModelLm().getJtfhjbz()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwgljtfhjsj_input",
				changnull(wsx.getModelLm().getJtfhjsj()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglqtfhjbz_input",
				changnull(wsx.getModelLm().getQtfhjbz()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglqtfhjsj_input",
				changnull(wsx.getModelLm().getQtfhjsj()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglcsjjtfhjsj_input",
				changnull(wsx.getModelLm().getCsjjtfhjsj()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhjjedx_input",
				changnull(wsx.getModelLm().getHjjedx()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhjjebzxx_input",
				changnull(wsx.getModelLm().getHjjebzxx()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhjjexx_input",
				changnull(wsx.getModelLm().getHjjexx()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglysspdid_input",
				changnull(wsx.getModelLm().getYsspdid()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhysf_input",
				changnull(wsx.getModelLm().getHysf()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwgllsskf_input",
				changnull(wsx.getModelLm().getLsskf()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglczf_input",
				changnull(wsx.getModelLm().getCzf()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhylbmc_input",
				changnull(wsx.getModelLm().getHylbmc()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhylbid_input",
				changnull(wsx.getModelLm().getHylbid()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhyddmc_input",
				changnull(wsx.getModelLm().getHyddmc()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhyddid_input",
				changnull(wsx.getModelLm().getHyddid()));
		// The cwhs-prefixed getters map to keys without that prefix: getCwhsbm goes to
		// cwglbm_select and getCwhszsf goes to cwglzsf_input.
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglbm_select",
				changnull(wsx.getModelLm().getCwhsbm()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglmc_input",
				changnull(wsx.getModelLm().getCwhsmc()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglzsf_input",
				changnull(wsx.getModelLm().getCwhszsf()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglcsjjtf_input",
				changnull(wsx.getModelLm().getCwhscsjjtf()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglccdjtf_input",
				changnull(wsx.getModelLm().getCwhsccdjtf()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhsbzf_input",
				changnull(wsx.getModelLm().getCwhshsbzf()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglqt_input",
				changnull(wsx.getModelLm().getCwhsqt()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglccrc_input",
				changnull(wsx.getModelLm().getCwhsccrc()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhzjedx_input",
				changnull(wsx.getModelLm().getCwhshzjedx()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhzjexx_input",
				changnull(wsx.getModelLm().getCwhshzjexx()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwgljsfsbm_select",
				changnull(wsx.getModelLm().getJsfsbm()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwgljsfsmc_input",
				changnull(wsx.getModelLm().getJsfsmc()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglpjhm_input",
				changnull(wsx.getModelLm().getPjhm()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglsfyhdzbm_select",
				changnull(wsx.getModelLm().getSfyhdzbm()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglsfyhdzmc_input",
				changnull(wsx.getModelLm().getSfyhdzmc()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhtje_input",
				changnull(wsx.getModelLm().getHtje()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglljzfje_input",
				changnull(wsx.getModelLm().getLjzfje()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglcckzfje_input",
				changnull(wsx.getModelLm().getCckzfje()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglkmyshj_input",
				changnull(wsx.getModelLm().getKmyshj()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglccah_input",
				changnull(wsx.getModelLm().getCcah()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglccajbs_input",
				changnull(wsx.getModelLm().getCcajbs()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglccay_input",
				changnull(wsx.getModelLm().getCcay()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglcccbbm_input",
				changnull(wsx.getModelLm().getCccbbm()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglcccbr_input",
				changnull(wsx.getModelLm().getCccbr()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglcclx_input",
				changnull(wsx.getModelLm().getCclx()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglcclxmc_input",
				changnull(wsx.getModelLm().getCclxmc()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglzxkmbm_select",
				changnull(wsx.getModelLm().getZxkmbm()));
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglzxkmmc_input",
				changnull(wsx.getModelLm().getZxkmmc()));
		// The _radio suffix gives a newly created entry the data type "radio".
		setSpDataJsonModle(wsx.getSpdDataJson(), "cwglsffqzb_radio",
				changnull(wsx.getModelLm().getSffqzb()));
	}

	/**
	 * Writes nine keys per subject row, each suffixed with the row's xh. A null list is skipped
	 * and an empty list writes nothing. It runs before saveSpdxxListZb, whose rows may replace
	 * five of these keys.
	 */
	public static void saveSpdxxListKm(WorkSwXxModle wsx) {
		List<WorkSwXxModle.ListKm> listkm = wsx.getListkm();
		if (listkm == null) {
			return;
		}
		for (int i = 0; i < listkm.size(); i++) {
			setSpDataJsonModle(
					wsx.getSpdDataJson(),
					"kmglkmmc" + listkm.get(i).getXh() + "_input",
					changnull(listkm.get(i).getKmmc()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "kmglysxmmc"
					+ listkm.get(i).getXh() + "_input", changnull(listkm.get(i)
					.getYsxmmc()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "kmglbcysje"
					+ listkm.get(i).getXh() + "_input", changnull(listkm.get(i)
					.getBcysje()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "kmglbcbxje"
					+ listkm.get(i).getXh() + "_input", changnull(listkm.get(i)
					.getBcbxje()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"kmgldjid" + listkm.get(i).getXh() + "_input",
					changnull(listkm.get(i).getDjid()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"kmglkmid" + listkm.get(i).getXh() + "_input",
					changnull(listkm.get(i).getKmid()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"kmglsyysje" + listkm.get(i).getXh() + "_input",
					changnull(listkm.get(i).getSyysje()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"kmglncysje" + listkm.get(i).getXh() + "_input",
					changnull(listkm.get(i).getNcysje()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"kmglljsyje" + listkm.get(i).getXh() + "_input",
					changnull(listkm.get(i).getLjsyje()));
		}
	}

	/**
	 * Writes thirty-two keys per request row, each named cwgl + field + xh + "_input". It runs
	 * before saveSpdxxModelLm. If a row's xh renders as empty text, its kssj, jssj, ccddmc, ccddid
	 * and csjjtf keys coincide with the model-level ones and are overwritten.
	 */
	public static void saveSpdxxSqxx(WorkSwXxModle wsx) {
		List<WorkSwXxModle.ListSqxx> listSqxx = wsx.getListSqxx();
		if (listSqxx == null) {
			return;
		}
		for (int i = 0; i < listSqxx.size(); i++) {
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"cwglryid" + listSqxx.get(i).getXh() + "_input",
					changnull(listSqxx.get(i).getRyid()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"cwglkssj" + listSqxx.get(i).getXh() + "_input",
					changnull(listSqxx.get(i).getKssj()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwglbjbz"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getBjbz()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwgljjbz"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getJjbz()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwglqtrybz"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getQtrybz()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwglwjbjbz"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getWjbjbz()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwglwjjjbz"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getWjjjbz()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwglwjqtrybz"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getWjqtrybz()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"cwgljssj" + listSqxx.get(i).getXh() + "_input",
					changnull(listSqxx.get(i).getJssj()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"cwglccts" + listSqxx.get(i).getXh() + "_input",
					changnull(listSqxx.get(i).getCcts()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"cwglbmid" + listSqxx.get(i).getXh() + "_input",
					changnull(listSqxx.get(i).getBmid()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"cwgljbid" + listSqxx.get(i).getXh() + "_input",
					changnull(listSqxx.get(i).getJbid()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"cwglrymc" + listSqxx.get(i).getXh() + "_input",
					changnull(listSqxx.get(i).getRymc()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"cwglccddmc" + listSqxx.get(i).getXh() + "_input",
					changnull(listSqxx.get(i).getCcddmc()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"cwglccddid" + listSqxx.get(i).getXh() + "_input",
					changnull(listSqxx.get(i).getCcddid()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"cwglbmmc" + listSqxx.get(i).getXh() + "_input",
					changnull(listSqxx.get(i).getBmmc()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"cwgljbmc" + listSqxx.get(i).getXh() + "_input",
					changnull(listSqxx.get(i).getJbmc()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwglcsjjtf"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getCsjjtf()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwglzsfsj"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getZsfsj()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwgljtfsj"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getJtfsj()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhsfsj"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getHsfsj()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwglqtfsj"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getQtfsj()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwglzsfbz"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getZsfbz()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwglqtfsy"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getQtfsy()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwgljtfbz"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getJtfbz()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwglhsfbz"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getHsfbz()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwglqtfbz"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getQtfbz()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"cwglxmmc" + listSqxx.get(i).getXh() + "_input",
					changnull(listSqxx.get(i).getXmmc()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"cwglxmid" + listSqxx.get(i).getXh() + "_input",
					changnull(listSqxx.get(i).getXmid()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"cwglms" + listSqxx.get(i).getXh() + "_input",
					changnull(listSqxx.get(i).getMs()));
			setSpDataJsonModle(wsx.getSpdDataJson(),
					"cwglje" + listSqxx.get(i).getXh() + "_input",
					changnull(listSqxx.get(i).getJe()));
			setSpDataJsonModle(wsx.getSpdDataJson(), "cwglsfzhm"
					+ listSqxx.get(i).getXh() + "_input", changnull(listSqxx
					.get(i).getSfzhm()));
		}
	}

	/**
	 * 从spdata中取值放到model中
	 * 
	 * @param wsx
	 */
	private static void saveSpdxxYcsq(WorkSwXxModle wsx) {
		// Reads ytbm_input and ytmc_input from spdata into the model, giving the empty string when
		// a key is absent; this is the same copy the OA_SPD_HYGL_YCSP branch performs.
		wsx.getModel().setYtbm_input(
				datahuqquchange(wsx.getSpdDataJson(), "ytbm_input"));
		wsx.getModel().setYtmc_input(
				datahuqquchange(wsx.getSpdDataJson(), "ytmc_input"));
	}

	/**
	 * 向spdata中set数据
	 * 
	 * @param list
	 * @param key
	 * @param value
	 */
	public static void setSpDataJsonModle(List<SpdDataJsonModle> list,
			String key, String value) {
		// xinjian stays true until some entry's key matches. Every matching entry is updated, not
		// only the first, and each is flagged with setUpdate(true).
		boolean xinjian = true;
		String id = "";
		// Iterating requires a non-null list, and each stored key must be non-null because equals
		// is called on it.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSpdKey().equals(key)) {
				list.get(i).setSpdValue(value);
				list.get(i).setUpdate(true);
				xinjian = false;
			}
			// Runs for every element, so after the loop id is the spdid of the last entry in the
			// list, or empty when the list is empty. A new entry inherits that id.
			id = list.get(i).getSpdid();
		}
		if (xinjian == false) {
			return;
		}// 否则就执行新建操作.
		// The data type is the text between the first and second underscore: kmglkmmc3_input gives
		// "input" and cwgljtgjbm_select gives "select". A key with no underscore makes split[1]
		// throw ArrayIndexOutOfBoundsException.
		String[] split = key.split("_");
		SpdDataJsonModle spdDataJsonModle = new SpdDataJsonModle();
		spdDataJsonModle.setSpdValue(value);
		spdDataJsonModle.setSpdKey(key);
		spdDataJsonModle.setDataType(split[1]);
		spdDataJsonModle.setSpdid(id);
		// New entries are marked through both setIsCreate and setCreate, whereas updated entries
		// get only setUpdate.
		spdDataJsonModle.setIsCreate(true);
		spdDataJsonModle.setCreate(true);
		list.add(spdDataJsonModle);
	}

	/**
	 * 判断是否为空并赋值
	 * 
	 * @param str
	 * @return
	 */
	public static String changnull(String str) {
		// Each save method passes its values through here, so spdata receives no null from a model
		// getter. Only null maps to empty, and other text passes unchanged.
		if (str == null) {
			return "";
		} else {
			return str;
		}
	}

	/**
	 *
	 * @param valueMap
	 *            list转map
	 * @param list
	 */
	public static void changeListForMap(Map<String, String> valueMap,
			List<SpdDataJsonModle> list) {
		// Adds each entry to the caller's map in list order, so for duplicate keys the later
		// entry's value wins. Keys already in the map but absent from the list are kept.
		Iterator<SpdDataJsonModle> it = list.iterator();
		SpdDataJsonModle spd;
		while (it.hasNext()) {
			spd = it.next();
			valueMap.put(spd.getSpdKey(), spd.getSpdValue());
		}
	}

	/**
	 * 前台下拉框需要的数据 代支/实际 比较特殊
	 *
	 * @param dzid
	 *            代支id
	 * @param dzmc
	 *            代支名字
	 * @return 前台下拉数据集合
	 */
	private static List<Map<String, String>> getCwglDeZhiList(String dzid,
			String dzmc) {
		// Pairs the comma-separated ids and names by position, so "1,2" and "A,B" give
		// [{id=1,name=A},{id=2,name=B}]. dzmc must split into at least as many parts as dzid or
		// split2[i] throws, and extra names are ignored.
		List<Map<String, String>> cwgldezhi = new ArrayList<Map<String, String>>();
		String[] split = dzid.split(",");
		String[] split2 = dzmc.split(",");
		for (int i = 0; i < split.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", split[i]);
			map.put("name", split2[i]);
			cwgldezhi.add(map);
		}
		return cwgldezhi;
	}

	/**
	 * 出差/请假 计算出天数保补金额
	 * 
	 * @param model
	 * @param kssj
	 * @param jssj
	 * @param key
	 * @param sfjc
	 *            为"1"且sfpdyc为1时不计交通费
	 * @return
	 */
	public static Map<String, String> countChuChaBaoJinEe(CcsqDzModel model,
			Date kssj, Date jssj, String key, String sfjc) {
		// Collects one Date per day from kssj up to and including jssj, then hands the list to
		// listJinEe.
		List<Date> dayPerDate = new ArrayList<Date>();
		Calendar d1 = Calendar.getInstance();
		d1.setTime(kssj);
		Calendar d2 = Calendar.getInstance();
		d2.setTime(jssj);
		// Adding a day to the end makes the end date inclusive. kssj on the 1st and jssj on the
		// 3rd, both at 09:00, give an exclusive bound of the 4th at 09:00 and therefore three
		// days.
		d2.add(Calendar.DATE, 1);// 日期加1(包含结束)
		// Each Date keeps kssj's time of day, so the count depends on times. kssj at 08:00 on the
		// 1st with jssj at 09:00 on the 3rd also yields the 4th at 08:00, four days in all. When
		// kssj is not before jssj plus one day, the list is empty and every total is "0.0".
		while (d1.before(d2))// 判断是否到结束日期
		{ // 记录日期
			dayPerDate.add(d1.getTime());
			d1.add(Calendar.DAY_OF_YEAR, 1);// 进行当前日期加1
		}
		return listJinEe(model, dayPerDate, key, sfjc);
	}

	/**
	 * 出差/请假 按每天计算出伙食费、交通费、住宿费金额
	 * 
	 * @param model
	 *            model
	 * @param dayPerDate
	 *            每天的日期集合
	 * @param key
	 *            ....
	 * @param sfjc
	 *            为"1"且sfpdyc为1时不计交通费
	 * @return map
	 */
	private static Map<String, String> listJinEe(CcsqDzModel model,
			List<Date> dayPerDate, String key, String sfjc) {
		// 存放每天的 伙食费 交通费 住宿费
		List<String> listhsf = new ArrayList<String>();
		List<String> listjtf = new ArrayList<String>();
		List<String> listqtf = new ArrayList<String>();// 住宿费
		String hsf;
		String jtf;
		String qtf;
		Calendar d1 = Calendar.getInstance();

		// Each day adds one lodging amount, one food amount and, unless excluded, one transport
		// amount, and the three lists are summed afterwards. Example: three days, no listed month,
		// a key containing 部, bjbz 300, hsfsl 100, jtfsl 80 and sfpdyc 0 give zhuShuFei 900.0,
		// huoShiFei 300.0 and jiaoTongFei 240.0.
		for (Date date : dayPerDate) {
			d1.setTime(date);
			// Calendar.MONTH is zero-based, so adding one gives 1 to 12. The month is rendered as
			// text without a leading zero, which is the form isWangJiYueFen compares against the
			// months in getYf().
			int month = d1.get(Calendar.MONTH) + 1;
			if (isWangJiYueFen(model.getYf(), String.valueOf(month))) {
				// The key is tested for 部 before 厅, so a key containing both gets the 部 rate, and
				// a key with neither gets the other-staff rate. Months listed in getYf() use the
				// wj-prefixed rates instead.
				if (key.indexOf("部") != -1) {
					listqtf.add(String.valueOf(model.getWjbjbz()));
				} else if (key.indexOf("厅") != -1) {
					listqtf.add(String.valueOf(model.getWjjjbz()));
				} else {
					listqtf.add(String.valueOf(model.getWjqtrybz()));
				}
			} else {
				if (key.indexOf("部") != -1) {
					listqtf.add(String.valueOf(model.getBjbz()));
				} else if (key.indexOf("厅") != -1) {
					listqtf.add(String.valueOf(model.getJjbz()));
				} else {
					listqtf.add(String.valueOf(model.getQtrybz()));
				}
			}
			// 伙食费
			listhsf.add(String.valueOf(model.getHsfsl()));
			// Transport is skipped for a day only when sfpdyc is 1 and sfjc is "1". getSfpdyc()
			// must be non-null because intValue is called on it. Food is added every day
			// unconditionally.
			if (model.getSfpdyc().intValue() == 1) {
				if (!"1".equals(sfjc)) {
					listjtf.add(String.valueOf(model.getJtfsl()));
				}
			} else {
				listjtf.add(String.valueOf(model.getJtfsl()));
			}
		}
		// If a getter yields null, String.valueOf stores the text "null", which sumJinEe counts as
		// zero. An empty list sums to "0.0".
		hsf = sumJinEe(listhsf);
		jtf = sumJinEe(listjtf);
		qtf = sumJinEe(listqtf);
		// The result always has exactly these three keys, with amounts rendered by
		// String.valueOf(double), such as "240.0".
		Map<String, String> map = new HashMap<String, String>();
		map.put("huoShiFei", hsf);
		map.put("jiaoTongFei", jtf);
		map.put("zhuShuFei", qtf);
		return map;
	}

	/**
	 * Splits the #-separated month list and reports whether any part exactly equals the month
	 * text: "7#8" with "8" is true, but a stored "08" would not match "8". A null jc throws on
	 * split.
	 */
	private static boolean isWangJiYueFen(String jc, String wjx) {
		boolean flog = false;
		String[] wangJiYueFen = jc.split("#");
		for (String str : wangJiYueFen) {
			if (str.equals(wjx)) {
				flog = true;
			}
		}
		return flog;
	}

	/**
	 * 总和数据 金额加
	 * 
	 * @param list
	 *            数据源
	 * @return 结果
	 */
	public static String sumJinEe(List<String> list) {
		// Accumulates in a double, adding one parsed amount at a time through addJinEe. Null, the
		// text "null" and empty text count as zero, while any other non-numeric text makes
		// Double.valueOf throw NumberFormatException.
		double count = 0;

		Iterator<String> iterator = list.iterator();
		while (iterator.hasNext()) {
			String next = iterator.next();
			String num = next;
			if (null == num || "null".equals(num) || "".equals(num)) {
				num = "0";
			}
			Double a = Double.valueOf(num);
			count = addJinEe(count, a);
		}
		// The result is Double's text form, so whole sums look like "300.0", and sums of ten
		// million or more use exponent notation such as "1.0E7".
		return String.valueOf(count);
	}

	/**
	 * 使用BigDecimal 类来进行运算，保证金额运算不失精度
	 *
	 * @param num1
	 *            加数
	 * @param num2
	 *            被加数
	 * @return 结果
	 */
	public static double addJinEe(double num1, double num2) {
		// Each operand is taken at its shortest decimal text form, and the sum is rounded back to a
		// double.
		BigDecimal d1 = BigDecimal.valueOf(num1);
		BigDecimal d2 = BigDecimal.valueOf(num2);
		// Adding at decimal precision avoids binary drift at each step: 0.1 and 0.2 give exactly
		// 0.3, where plain double addition gives 0.30000000000000004.
		return d1.add(d2).doubleValue();
	}

}
