package com.elvevex.tonghui.model.entity;

/**
 * Selection state of the service list, one ItemlistBean per ServiceInfo item at the same
 * position.
 */
public class ServiceInfoSelect {
    public static class ItemlistBean {
        private boolean select;
        private int count;
        private String smallDes;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getSmallDes() {
            return smallDes;
        }

        public void setSmallDes(String smallDes) {
            this.smallDes = smallDes;
        }
    }
}
