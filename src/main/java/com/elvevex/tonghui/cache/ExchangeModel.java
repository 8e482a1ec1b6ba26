package com.elvevex.tonghui.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvevex.tonghui.common.AppData;

/**
 * Carries a page cache between screens under the bundle key "exchange_model". Only the key
 * "hashCode#className" is parcelled; the cache itself stays registered in AppData and is looked
 * up again when the model is read back. If it is gone (process restarted), getPageCache is null
 * and BaseActivity rebuilds the cache from the class name after '#'.
 */
public class ExchangeModel implements Parcelable {

	private String key = "";
	private PageCache pageCache;

	public ExchangeModel() {
	}

	protected ExchangeModel(Parcel in) {
		key = in.readString();
		pageCache = AppData.getPageCache(key);
	}

	public String getKey() {
		return key;
	}

	public PageCache getPageCache() {
		return pageCache;
	}

	/**
	 * Registers the cache in AppData and keeps its key. A null cache clears both.
	 */
	public void setPageCache(PageCache pageCache) {
		this.pageCache = pageCache;
		if (pageCache != null) {
			AppData.addPageCache(pageCache);
			key = pageCache.hashCode() + "#" + pageCache.getClass().getName();
		} else {
			key = "";
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key);
	}

	public static final Creator<ExchangeModel> CREATOR = new Creator<ExchangeModel>() {
		@Override
		public ExchangeModel createFromParcel(Parcel in) {
			return new ExchangeModel(in);
		}

		@Override
		public ExchangeModel[] newArray(int size) {
			return new ExchangeModel[size];
		}
	};
}
