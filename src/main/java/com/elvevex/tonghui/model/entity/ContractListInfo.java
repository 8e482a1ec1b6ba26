/*
 * Holds one contract application as a single record. That record carries order number, date and
 * time, member identity and bank card details, two int status codes, contract counts and a list of
 * contract entries. Each ContractlistBean describes one contract: its type, number, link, whether
 * it may be signed, its signing link, and its signing status, name and time. The classes only
 * store values. Status codes are raw ints with no named constants here, and counts and statuses
 * are not derived from the contract list.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * The BaseBean type argument is a single DataBean rather than a list, unlike CartListInfo, so the
 * payload is one application record.
 */
public class ContractListInfo extends BaseBean<ContractListInfo.DataBean> {

  public static class DataBean {

    /**
     * apporderid and caseid are ints that read 0 on a new instance, so 0 cannot be told apart from
     * a value that was never set.
     */
    private int apporderid;
    private int caseid;
    private String orderno;     //申请单号
    private String orderdate;   //申请日期
    private String ordertime;   //申请时间
    private String memberid;
    private String membernm;
    private String memberphone; //手机号
    private String memberidno;  //身份证号
    private String memberbankcardno;  //银行卡号
    /**
     * bestsignstatus and status are raw int codes. The setters accept any int, and this class maps
     * no value to a meaning.
     */
    private int bestsignstatus;
    private int status;
    /**
     * salesphone has a getter only, so outside code can read but not assign it.
     */
    private String salesphone;
    private String updatetime;
    /**
     * total and pending are stored independently of contractlist. Nothing keeps total equal to
     * contractlist.size() or pending equal to the number of unsigned entries; for example, total
     * may read 3 while the list holds 2.
     */
    private int total;          //合同总数
    private int pending;
    /**
     * The contract entries. The field is null on a new instance and is returned by reference from
     * getContractlist().
     */
    private List<ContractlistBean> contractlist;

    public int getApporderid() {
      return apporderid;
    }

    public void setApporderid(int apporderid) {
      this.apporderid = apporderid;
    }

    public int getCaseid() {
      return caseid;
    }

    public void setCaseid(int caseid) {
      this.caseid = caseid;
    }

    public String getOrderno() {
      return orderno;
    }

    public void setOrderno(String orderno) {
      this.orderno = orderno;
    }

    public String getOrderdate() {
      return orderdate;
    }

    public void setOrderdate(String orderdate) {
      this.orderdate = orderdate;
    }

    public String getOrdertime() {
      return ordertime;
    }

    public void setOrdertime(String ordertime) {
      this.ordertime = ordertime;
    }

    public String getMemberid() {
      return memberid;
    }

    public void setMemberid(String memberid) {
      this.memberid = memberid;
    }

    public String getMembernm() {
      return membernm;
    }

    public void setMembernm(String membernm) {
      this.membernm = membernm;
    }

    public String getMemberphone() {
      return memberphone;
    }

    public void setMemberphone(String memberphone) {
      this.memberphone = memberphone;
    }

    public String getMemberidno() {
      return memberidno;
    }

    public void setMemberidno(String memberidno) {
      this.memberidno = memberidno;
    }

    public String getMemberbankcardno() {
      return memberbankcardno;
    }

    public void setMemberbankcardno(String memberbankcardno) {
      this.memberbankcardno = memberbankcardno;
    }

    public int getBestsignstatus() {
      return bestsignstatus;
    }

    public void setBestsignstatus(int bestsignstatus) {
      this.bestsignstatus = bestsignstatus;
    }

    public int getStatus() {
      return status;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public String getSalesphone() {
      return salesphone;
    }

    public String getUpdatetime() {
      return updatetime;
    }

    public void setUpdatetime(String updatetime) {
      this.updatetime = updatetime;
    }

    public int getTotal() {
      return total;
    }

    public void setTotal(int total) {
      this.total = total;
    }

    public int getPending() {
      return pending;
    }

    public void setPending(int pending) {
      this.pending = pending;
    }

    public List<ContractlistBean> getContractlist() {
      return contractlist;
    }

    public void setContractlist(List<ContractlistBean> contractlist) {
      this.contractlist = contractlist;
    }

    public static class ContractlistBean {

      private int seqno;
      private int contracttype;         //合同类型
      private String contracttypenm;
      private String contractno;        //合同编号
      private String contractlinkurl;    //合同链接
      /**
       * signable is an int rather than a boolean. setSignable accepts any int, and which values
       * permit signing is not defined in this class.
       */
      private int signable;         //是否允许签署
      private String signurl;           //签署链接
      /**
       * signstatus is a numeric code and signstatusnm is its text form. They are set separately,
       * so nothing prevents the code and the text from disagreeing.
       */
      private int signstatus;        //签署状态
      /**
       * signtime is kept as an unparsed String, so any date handling happens in calling code.
       */
      private String signtime;     //签署日期+时间
      private String signstatusnm;

      public int getSeqno() {
        return seqno;
      }

      public void setSeqno(int seqno) {
        this.seqno = seqno;
      }

      public int getContracttype() {
        return contracttype;
      }

      public void setContracttype(int contracttype) {
        this.contracttype = contracttype;
      }

      public String getContracttypenm() {
        return contracttypenm;
      }

      public void setContracttypenm(String contracttypenm) {
        this.contracttypenm = contracttypenm;
      }

      public String getContractno() {
        return contractno;
      }

      public void setContractno(String contractno) {
        this.contractno = contractno;
      }

      public String getContractlinkurl() {
        return contractlinkurl;
      }

      public void setContractlinkurl(String contractlinkurl) {
        this.contractlinkurl = contractlinkurl;
      }

      public int getSignable() {
        return signable;
      }

      public void setSignable(int signable) {
        this.signable = signable;
      }

      public String getSignurl() {
        return signurl;
      }

      public void setSignurl(String signurl) {
        this.signurl = signurl;
      }

      public int getSignstatus() {
        return signstatus;
      }

      public void setSignstatus(int signstatus) {
        this.signstatus = signstatus;
      }

      public String getSigntime() {
        return signtime;
      }

      public void setSigntime(String signtime) {
        this.signtime = signtime;
      }

      public String getSignstatusnm() {
        return signstatusnm;
      }

      public void setSignstatusnm(String signstatusnm) {
        this.signstatusnm = signstatusnm;
      }
    }
  }
}
