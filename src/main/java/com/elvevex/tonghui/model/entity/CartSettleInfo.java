/*
 * Holds a cart settlement result in three nested levels. The outer object keeps its own stat, data
 * and error fields instead of extending BaseBean. DataBean carries order-wide totals, platform
 * coupons and platform discount text. Each CartdataBean in cartdata carries one store's totals,
 * store coupons and goods, and each GoodslistBean is one item in that store. Amounts are Strings
 * and counts are ints at every level. No method derives a total from its parts or checks one
 * against another, so consistency depends entirely on whatever fills these objects.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

public class CartSettleInfo {

	/**
	 * stat and error are kept as raw Strings with no parsing or validation, so any value,
	 * including null, is accepted. This class attaches no meaning to either of them.
	 */
	private String stat;
	/**
	 * data is a single DataBean, not a list. It is null on a new instance, so readers of getData()
	 * must handle null.
	 */
	private DataBean data;
	private String error;

	public String getStat() {
		return stat;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	/**
	 * The order-wide part of the settlement, together with the per-store breakdown in cartdata and
	 * the platform-level coupons.
	 */
	public static class DataBean {

		/**
		 * totalcount exposes only a getter and is 0 on a new instance, so code outside this class
		 * cannot assign it.
		 */
		private int totalcount;
		/**
		 * totalamount, totalpayamount and totaldiscount are Strings stored exactly as set. None of
		 * them is derived from another or summed from cartdata here, so a totaldiscount of "10.00"
		 * is not checked against the store discounts it might cover.
		 */
		private String totalamount;
		private String totalpayamount;
		private String totaldiscount;
		private List<CartdataBean> cartdata;
		/**
		 * These are coupons at platform level, held apart from each store's storecouponlist. Both
		 * lists are null on a new instance and are returned by reference from their getters.
		 */
		private List<PlatcouponlistBean> platcouponlist;

		/**
		 * The platform discount amount and its display texts. CartdataBean has its own
		 * platdislogo, platdistitle and platdisdesc but no platdiscount. The two sets are separate
		 * fields, and setting one does not update the other.
		 */
		private String platdiscount;
		private String platdislogo;
		private String platdistitle;
		private String platdisdesc;

		public String getPlatdiscount() {
			return platdiscount;
		}

		public void setPlatdiscount(String platdiscount) {
			this.platdiscount = platdiscount;
		}

		public String getPlatdislogo() {
			return platdislogo;
		}

		public void setPlatdislogo(String platdislogo) {
			this.platdislogo = platdislogo;
		}

		public String getPlatdistitle() {
			return platdistitle;
		}

		public void setPlatdistitle(String platdistitle) {
			this.platdistitle = platdistitle;
		}

		public String getPlatdisdesc() {
			return platdisdesc;
		}

		public void setPlatdisdesc(String platdisdesc) {
			this.platdisdesc = platdisdesc;
		}

		public int getTotalcount() {
			return totalcount;
		}

		public String getTotalamount() {
			return totalamount;
		}

		public void setTotalamount(String totalamount) {
			this.totalamount = totalamount;
		}

		public String getTotaldiscount() {
			return totaldiscount;
		}

		public void setTotaldiscount(String totaldiscount) {
			this.totaldiscount = totaldiscount;
		}

		public String getTotalpayamount() {
			return totalpayamount;
		}

		public void setTotalpayamount(String totalpayamount) {
			this.totalpayamount = totalpayamount;
		}

		public List<CartdataBean> getCartdata() {
			return cartdata;
		}

		public void setCartdata(List<CartdataBean> cartdata) {
			this.cartdata = cartdata;
		}

		public List<PlatcouponlistBean> getPlatcouponlist() {
			return platcouponlist;
		}

		public void setPlatcouponlist(List<PlatcouponlistBean> platcouponlist) {
			this.platcouponlist = platcouponlist;
		}

		/**
		 * One platform coupon. coupontype and discounttype are int codes that this class does not
		 * define, with coupontypenm as a text label stored alongside. Its fields match
		 * StorecouponlistBean, but the two are distinct types, so one cannot be passed where the
		 * other is expected.
		 */
		public static class PlatcouponlistBean {

			private int seqid;
			private int coupontype;         //优惠券种类
			private int discounttype;    //优惠范围
			private String coupontypenm;
			private String couponno;
			private String couponname;
			/**
			 * The discount values are Strings with no parsing. This class does not decide which of
			 * discountrate or discountamount applies for a given coupontype; both are simply
			 * stored.
			 */
			private String discountrate;   //折扣率
			private String discountamount;   //满减金额
			private String totaldiscount;

			public int getSeqid() {
				return seqid;
			}

			public void setSeqid(int seqid) {
				this.seqid = seqid;
			}

			public int getCoupontype() {
				return coupontype;
			}

			public void setCoupontype(int coupontype) {
				this.coupontype = coupontype;
			}

			public int getDiscounttype() {
				return discounttype;
			}

			public void setDiscounttype(int discounttype) {
				this.discounttype = discounttype;
			}

			public String getCoupontypenm() {
				return coupontypenm;
			}

			public void setCoupontypenm(String coupontypenm) {
				this.coupontypenm = coupontypenm;
			}

			public String getCouponno() {
				return couponno;
			}

			public void setCouponno(String couponno) {
				this.couponno = couponno;
			}

			public String getCouponname() {
				return couponname;
			}

			public void setCouponname(String couponname) {
				this.couponname = couponname;
			}

			public String getDiscountrate() {
				return discountrate;
			}

			public void setDiscountrate(String discountrate) {
				this.discountrate = discountrate;
			}

			public String getDiscountamount() {
				return discountamount;
			}

			public void setDiscountamount(String discountamount) {
				this.discountamount = discountamount;
			}

			public String getTotaldiscount() {
				return totaldiscount;
			}

			public void setTotaldiscount(String totaldiscount) {
				this.totaldiscount = totaldiscount;
			}
		}

		/**
		 * One store's section of the settlement. It holds store totals, store-level coupons, its
		 * goods and copies of the platform discount texts.
		 */
		public static class CartdataBean {

			private String storeid;
			private String storename;
			private String storelogo;
			/**
			 * storecount and the store amount Strings are stored as given. Nothing here counts
			 * goodslist entries or sums their amounts to produce them.
			 */
			private int storecount;
			private String storeamount;
			private String storepayamount;
			private String storediscount;
			private String storedistitle;
			private String storedisdesc;
			/**
			 * Store coupons and goods are both null on a new instance. Their getters hand back the
			 * stored list references.
			 */
			private List<StorecouponlistBean> storecouponlist;
			private List<GoodslistBean> goodslist;

			/**
			 * These are store-level copies of the platform display texts, independent of the
			 * same-named fields in DataBean.
			 */
			private String platdislogo;
			private String platdistitle;
			private String platdisdesc;

			public String getPlatdislogo() {
				return platdislogo;
			}

			public void setPlatdislogo(String platdislogo) {
				this.platdislogo = platdislogo;
			}

			public void setPlatdisdesc(String platdisdesc) {
				this.platdisdesc = platdisdesc;
			}

			public void setPlatdistitle(String platdistitle) {
				this.platdistitle = platdistitle;
			}

			public String getPlatdisdesc() {
				return platdisdesc;
			}

			public String getPlatdistitle() {
				return platdistitle;
			}

			public String getStoreid() {
				return storeid;
			}

			public void setStoreid(String storeid) {
				this.storeid = storeid;
			}

			public String getStorename() {
				return storename;
			}

			public void setStorename(String storename) {
				this.storename = storename;
			}

			public String getStorelogo() {
				return storelogo;
			}

			public void setStorelogo(String storelogo) {
				this.storelogo = storelogo;
			}

			public int getStorecount() {
				return storecount;
			}

			public void setStorecount(int storecount) {
				this.storecount = storecount;
			}

			public String getStoreamount() {
				return storeamount;
			}

			public void setStoreamount(String storeamount) {
				this.storeamount = storeamount;
			}

			public String getStorepayamount() {
				return storepayamount;
			}

			public void setStorepayamount(String storepayamount) {
				this.storepayamount = storepayamount;
			}

			public String getStorediscount() {
				return storediscount;
			}

			public void setStorediscount(String storediscount) {
				this.storediscount = storediscount;
			}

			public String getStoredistitle() {
				return storedistitle;
			}

			public void setStoredistitle(String storedistitle) {
				this.storedistitle = storedistitle;
			}

			public String getStoredisdesc() {
				return storedisdesc;
			}

			public void setStoredisdesc(String storedisdesc) {
				this.storedisdesc = storedisdesc;
			}

			public List<StorecouponlistBean> getStorecouponlist() {
				return storecouponlist;
			}

			public void setStorecouponlist(List<StorecouponlistBean> storecouponlist) {
				this.storecouponlist = storecouponlist;
			}

			public List<GoodslistBean> getGoodslist() {
				return goodslist;
			}

			public void setGoodslist(List<GoodslistBean> goodslist) {
				this.goodslist = goodslist;
			}

			/**
			 * One coupon that applies to a single store. Its fields mirror PlatcouponlistBean,
			 * with int codes for coupontype and discounttype and String amounts.
			 */
			public static class StorecouponlistBean {
				private int seqid;
				private int coupontype;      //优惠券种类
				private int discounttype;    //优惠范围
				private String coupontypenm;
				private String couponno;
				private String couponname;
				private String discountrate;   //折扣率
				private String discountamount;   //满减金额
				private String totaldiscount;

				public int getSeqid() {
					return seqid;
				}

				public void setSeqid(int seqid) {
					this.seqid = seqid;
				}

				public int getCoupontype() {
					return coupontype;
				}

				public void setCoupontype(int coupontype) {
					this.coupontype = coupontype;
				}

				public int getDiscounttype() {
					return discounttype;
				}

				public void setDiscounttype(int discounttype) {
					this.discounttype = discounttype;
				}

				public String getCoupontypenm() {
					return coupontypenm;
				}

				public void setCoupontypenm(String coupontypenm) {
					this.coupontypenm = coupontypenm;
				}

				public String getCouponno() {
					return couponno;
				}

				public void setCouponno(String couponno) {
					this.couponno = couponno;
				}

				public String getCouponname() {
					return couponname;
				}

				public void setCouponname(String couponname) {
					this.couponname = couponname;
				}

				public String getDiscountrate() {
					return discountrate;
				}

				public void setDiscountrate(String discountrate) {
					this.discountrate = discountrate;
				}

				public String getDiscountamount() {
					return discountamount;
				}

				public void setDiscountamount(String discountamount) {
					this.discountamount = discountamount;
				}

				public String getTotaldiscount() {
					return totaldiscount;
				}

				public void setTotaldiscount(String totaldiscount) {
					this.totaldiscount = totaldiscount;
				}
			}

			/**
			 * One goods item in the settlement. Compared with CartListInfo's item, rowno sits here
			 * as an int, and goodsid, goodstype and goodtimes are ints instead of Strings. It has
			 * no selection flags and no discountrate, and pointflagnm is typed Object.
			 */
			public static class GoodslistBean {
				private int rowno;
				private int seqid;
				private int goodsid;
				private String skucode;
				/**
				 * quantity and stockqty are plain ints with no bounds check. A new instance reads
				 * 0 for both.
				 */
				private int quantity;
				private int goodstype;
				private String goodsno;
				private String goodsname;
				private String description;
				private int goodsflag;
				private int pointflag;
				/**
				 * Because pointflagnm is Object, getPointflagnm() returns Object. Callers must
				 * check for null and the runtime type before casting, unlike the String-typed
				 * counterpart in CartListInfo.
				 */
				private Object pointflagnm;
				private String goodsvalue;
				private int goodtimes;
				private String refprice;
				private String price;
				private String pointmax;
				private String imageurl;
				private int stockqty;
				private String amount;
				private String payamount;
				private String discount;

				public int getRowno() {
					return rowno;
				}

				public void setRowno(int rowno) {
					this.rowno = rowno;
				}

				public int getSeqid() {
					return seqid;
				}

				public void setSeqid(int seqid) {
					this.seqid = seqid;
				}

				public int getGoodsid() {
					return goodsid;
				}

				public void setGoodsid(int goodsid) {
					this.goodsid = goodsid;
				}

				public String getSkucode() {
					return skucode;
				}

				public void setSkucode(String skucode) {
					this.skucode = skucode;
				}

				public int getQuantity() {
					return quantity;
				}

				public void setQuantity(int quantity) {
					this.quantity = quantity;
				}

				public int getGoodstype() {
					return goodstype;
				}

				public void setGoodstype(int goodstype) {
					this.goodstype = goodstype;
				}

				public String getGoodsno() {
					return goodsno;
				}

				public void setGoodsno(String goodsno) {
					this.goodsno = goodsno;
				}

				public String getGoodsname() {
					return goodsname;
				}

				public void setGoodsname(String goodsname) {
					this.goodsname = goodsname;
				}

				public String getDescription() {
					return description;
				}

				public void setDescription(String description) {
					this.description = description;
				}

				public int getGoodsflag() {
					return goodsflag;
				}

				public void setGoodsflag(int goodsflag) {
					this.goodsflag = goodsflag;
				}

				public int getPointflag() {
					return pointflag;
				}

				public void setPointflag(int pointflag) {
					this.pointflag = pointflag;
				}

				public Object getPointflagnm() {
					return pointflagnm;
				}

				public void setPointflagnm(Object pointflagnm) {
					this.pointflagnm = pointflagnm;
				}

				public String getGoodsvalue() {
					return goodsvalue;
				}

				public void setGoodsvalue(String goodsvalue) {
					this.goodsvalue = goodsvalue;
				}

				public int getGoodtimes() {
					return goodtimes;
				}

				public void setGoodtimes(int goodtimes) {
					this.goodtimes = goodtimes;
				}

				public String getRefprice() {
					return refprice;
				}

				public void setRefprice(String refprice) {
					this.refprice = refprice;
				}

				public String getPrice() {
					return price;
				}

				public void setPrice(String price) {
					this.price = price;
				}

				public String getPointmax() {
					return pointmax;
				}

				public void setPointmax(String pointmax) {
					this.pointmax = pointmax;
				}

				public String getImageurl() {
					return imageurl;
				}

				public void setImageurl(String imageurl) {
					this.imageurl = imageurl;
				}

				public int getStockqty() {
					return stockqty;
				}

				public void setStockqty(int stockqty) {
					this.stockqty = stockqty;
				}

				public String getAmount() {
					return amount;
				}

				public void setAmount(String amount) {
					this.amount = amount;
				}

				public String getPayamount() {
					return payamount;
				}

				public void setPayamount(String payamount) {
					this.payamount = payamount;
				}

				public String getDiscount() {
					return discount;
				}

				public void setDiscount(String discount) {
					this.discount = discount;
				}
			}
		}
	}
}
