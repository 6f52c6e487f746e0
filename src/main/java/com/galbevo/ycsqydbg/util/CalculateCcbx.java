/*
 * Computes food, transport and lodging amounts for trip records and writes them as strings back
 * onto the records. ChuChaFeiYongJs groups records by ryid and sorts each group by start date. It
 * totals each group in that order, so a trip that overlaps or touches the previous one is counted
 * from the previous end. It then copies the totals onto the input list by xh. Rates come from each
 * record's own standard fields, and tjlb only affects whether transport is counted. main builds
 * sample records and prints them after the calculation.
 */
package com.galbevo.ycsqydbg.util;

import com.galbevo.ycsqydbg.model.WorkSwXxModle;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CalculateCcbx {

    public static void main(String[] args) {
        System.out.println("111111111");

        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-DD");
        List<WorkSwXxModle.ListSqxx> listSqxxes = new ArrayList<>();
        WorkSwXxModle.ListSqxx s1 = new WorkSwXxModle.ListSqxx();
        s1.setXh("1");
        s1.setKssj("2020-02-13");
        s1.setJssj("2020-02-21");
        s1.setHsfbz("100");
        listSqxxes.add(s1);

        WorkSwXxModle.ListSqxx s2 = new WorkSwXxModle.ListSqxx();
        s2.setXh("2");
        s2.setKssj("2020-02-15");
        s2.setJssj("2020-02-17");
        s2.setHsfbz("100");
        listSqxxes.add(s2);
        WorkSwXxModle.ListSqxx s3 = new WorkSwXxModle.ListSqxx();
        s3.setXh("3");
        s3.setKssj("2020-02-11");
        s3.setJssj("2020-02-22");
        s3.setHsfbz("100");
        listSqxxes.add(s3);
        WorkSwXxModle.ListSqxx s4 = new WorkSwXxModle.ListSqxx();
        s4.setXh("4");
        s4.setKssj("2020-02-1");
        s4.setJssj("2020-02-5");
        s4.setHsfbz("100");
        listSqxxes.add(s4);
        WorkSwXxModle.ListSqxx s5 = new WorkSwXxModle.ListSqxx();
        s5.setXh("5");
        s5.setKssj("2020-02-11");
        s5.setJssj("2020-02-12");
        s5.setHsfbz("100");
        listSqxxes.add(s5);

        // Runs the calculation on the sample list; the printed lines show xh and dates, not the
        // computed amounts.
        ChuChaFeiYongJs(listSqxxes,"1");

        for (int a = 0 ;a < listSqxxes.size() ; a++){
            System.out.println(listSqxxes.get(a).getXh() + "======" + listSqxxes.get(a).getKssj() + "===" + listSqxxes.get(a).getJssj());
        }
    }

   /**
    * Returns the same list object it was given, with hsfsj, zsfsj and jtfsj set on its records.
    * Records in one group are totalled together and in sorted order, which countFeiYong relies on.
    */
   public static List<WorkSwXxModle.ListSqxx> ChuChaFeiYongJs(List<WorkSwXxModle.ListSqxx> list, String tjlb){
       List<List<WorkSwXxModle.ListSqxx>> list1 = grupByRy(list);
        for (int a = 0;a < list1.size();a ++){
         sortforDate(list1.get(a));
         countFeiYong(list1.get(a),tjlb);
         copyValue(list,list1.get(a));
        }
        return list;
    }

    /**
     * 根据人员ID分组
     * @param list
     * @return
     */
    private static List<List<WorkSwXxModle.ListSqxx>> grupByRy(List<WorkSwXxModle.ListSqxx> list) {
        // Groups keep the first-appearance order of each ryid and the input order within each
        // group; a record whose ryid matches no group's first record starts a new group.
        List<List<WorkSwXxModle.ListSqxx>> list1 = new ArrayList<>();
        for (int a = 0; a < list.size();a++){
            if (list1.size() != 0){
                boolean isExsit = false;
                for (int b = 0; b < list1.size();b++){
                    // Every record after the first needs a non-null ryid, since its ryid is the
                    // receiver of equals.
                    if (list.get(a).getRyid().equals(list1.get(b).get(0).getRyid())){
                        list1.get(b).add(list.get(a));
                        isExsit = true;
                        break;
                    }
                }
                if (!isExsit){
                    List<WorkSwXxModle.ListSqxx> listSqxxes = new ArrayList<>();
                    listSqxxes.add(list.get(a));
                    list1.add(listSqxxes);
                }
            }else{
                List<WorkSwXxModle.ListSqxx> listSqxxes = new ArrayList<>();
                listSqxxes.add(list.get(a));
                list1.add(listSqxxes);
            }
        }
        return list1;
    }

    /**
     * 按天累计每条出差记录的伙食费、交通费和住宿费；
     * 与前一条记录时间衔接时，从前一次结束时间起算，且首日不再计伙食费和交通费
     * @param list
     * @param tjlb
     */
    private static void countFeiYong(List<WorkSwXxModle.ListSqxx> list,String tjlb) {

        // onEndDate carries the previous record's end across iterations; that is how one trip's
        // dates affect the next within a group.
        Date endDate = null;
        Date onEndDate = null;
        for (WorkSwXxModle.ListSqxx s:list) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                 endDate = sdf.parse(s.getKssj()); //当前开始时间
                 boolean isNextDay = false;
                // Touching or overlapping trips: e.g. a previous end of 03-03 with a start of
                // 03-01 or 03-03 makes the count start at 03-03. isNextDay then keeps food and
                // transport off that first day, which the previous record already counted.
                if (onEndDate != null && onEndDate.getTime() >= endDate.getTime()){
                    endDate = onEndDate;
                    isNextDay = true;
                }
                 onEndDate = sdf.parse(s.getJssj());//当前结束时间
                 Calendar calendar = Calendar.getInstance();
                 calendar.setTime(endDate);
                 BigDecimal jtfsj =  new BigDecimal(0) ; //交通费
                 BigDecimal hsfsj =  new BigDecimal(0) ;//伙食费
                 BigDecimal zsfsj =  new BigDecimal(0) ;//住宿费
                 boolean flag = true;
                 boolean flag1 = true;
                 // A record lying wholly inside the previous one ends up with a start later than
                 // its end: it gets zero for everything, and the later end is kept for the next
                 // record.
                 if(onEndDate != null && endDate.getTime() > onEndDate.getTime()){
                     flag = false;
                     flag1 = false;
                     onEndDate = endDate;
                 }
                // The first pass stays on the start day; each later pass moves one day ahead until
                // the end day is reached.
                while (flag){
                    if(flag1){
                        flag1 = false;
                    }else{
                        calendar.add(calendar.DATE, 1);
                    }

                    if(calendar.getTime().getTime() != endDate.getTime() || !isNextDay){
                        // Transport is zero per day when both sfpc and tjlb are "1"; otherwise
                        // jtfbz is added per day.
                        if ("1".equals(s.getSfpc()) && "1".equals(tjlb)){
                            jtfsj = jtfsj.add(new BigDecimal("0"));
                        }else{
                            jtfsj = jtfsj.add(new BigDecimal(s.getJtfbz()));
                        }
                        hsfsj = hsfsj.add(new BigDecimal(s.getHsfbz()));

                    }
                    // The exit comes after food and transport but before lodging, so food and
                    // transport count every day including the end day, while lodging counts
                    // nights. E.g. 03-01 to 03-03 alone gives three days of food and two nights; a
                    // following 03-03 to 03-05 gives two days of food and two nights.
                    if(calendar.getTime().getTime() == onEndDate.getTime() ){
                        //结束
                       flag = false;
                       break;
                    }
                    List yfList = null;
                    int yf = 0; //当前月份
                    // yf lists peak-season months separated by '#'; when it is null or empty, yf
                    // stays 0 and every night uses the off-peak rates.
                    if(!"".equals(s.getYf())&& s.getYf() != null){
                         yfList = Arrays.asList(s.getYf().split("#"));
                         // The month is made 1-based here, so it compares against month numbers
                         // such as "7" in the yf list.
                         yf = (calendar.get(Calendar.MONTH)+1);
                        System.out.println(yf+"=============当前月份");
                    }

                    if (yfList != null && yf != 0 && (yfList.contains(String.valueOf(yf)))){
                        System.out.println(yf+"=============旺季");
                        // The rate is picked from jbmc: first if it contains 厅, then if it
                        // contains 部, otherwise the general rate; peak and off-peak use the same
                        // order.
                        if(s.getJbmc().indexOf("厅") != -1){
                            zsfsj = zsfsj.add(new BigDecimal(s.getWjjjbz()));
                        }else if(s.getJbmc().indexOf("部") != -1){
                            zsfsj = zsfsj.add(new BigDecimal(s.getWjbjbz()));
                        }else{
                            zsfsj = zsfsj.add(new BigDecimal(s.getWjqtrybz()));
                        }
                    }else{
                        System.out.println(yf+"=============淡季");
                        if(s.getJbmc().indexOf("厅") != -1){
                            zsfsj = zsfsj.add(new BigDecimal(s.getJjbz()));
                        }else if(s.getJbmc().indexOf("部") != -1){
                            zsfsj = zsfsj.add(new BigDecimal(s.getBjbz()));
                        }else{
                            zsfsj = zsfsj.add(new BigDecimal(s.getQtrybz()));
                        }

                    }
                }
                // Totals are stored as BigDecimal strings; a record whose dates fail to parse
                // keeps its earlier values, because the exception skips these lines.
                s.setHsfsj(String.valueOf(hsfsj));
                s.setZsfsj(String.valueOf(zsfsj));
                s.setJtfsj(String.valueOf(jtfsj));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 根据出差开始时间正序排列如果一致则根据结束时间倒叙排列
     * @param list
     */
    private static void sortforDate(List<WorkSwXxModle.ListSqxx> list) {

       // Sorts ascending by start; for equal starts the longer trip comes first, so the shorter
       // one is the one treated as contained. A date that fails to parse makes the pair compare as
       // equal.
       Collections.sort(list, new Comparator<WorkSwXxModle.ListSqxx>() {
            @Override
            public int compare(WorkSwXxModle.ListSqxx o1, WorkSwXxModle.ListSqxx o2) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date dateo1 = sdf.parse(o1.getKssj());
                    Date jsdateo1 = sdf.parse(o1.getJssj());
                    Date dateo2 = sdf.parse(o2.getKssj());
                    Date jsdateo2 = sdf.parse(o2.getJssj());
                    if(dateo1.getTime() > dateo2.getTime()){
                        return 1;
                    }else if(dateo1.getTime() < dateo2.getTime()){
                        return -1;
                    }else{
                        //相等 按结束时间
                        if (jsdateo1.getTime() < jsdateo2.getTime()){
                            return 1;
                        }else if( jsdateo1.getTime() > jsdateo2.getTime() ) {
                            return -1;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return  0;
            }
        });
    }

    /**
     * 拷贝已计算好的费用到原集合
     * @param list
     * @param lista
     */
    private static void copyValue(List<WorkSwXxModle.ListSqxx> list,List<WorkSwXxModle.ListSqxx> lista) {
        // Each computed record's three amounts are copied to every input record with the same xh,
        // so xh has to be unique across the list.
        for(WorkSwXxModle.ListSqxx s: lista){
            for(int a = 0;a < list.size();a++){
                if(s.getXh().equals(list.get(a).getXh())){
                    list.get(a).setHsfsj(s.getHsfsj());
                    list.get(a).setZsfsj(s.getZsfsj());
                    list.get(a).setJtfsj(s.getJtfsj());
                }
            }
        }
    }
}
