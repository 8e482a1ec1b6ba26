/*
 * Wraps the contract-signing reply without BaseBean; its only payload is the address of the
 * signing page.
 */
package com.elvevex.tonghui.model.entity;

/**
 * 合同签署信息，contractsignurl 为签约页面地址
 */
public class ContractInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String contractsignurl;

        public String getContractsignurl() {
            return contractsignurl;
        }
    }
}
