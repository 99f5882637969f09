/*
 * List item model handed to SimpleRecyclerViewAdapter. getText shows title and getSecondText shows
 * name with HTML tags stripped, while getImage returns 0 and enabled returns true. Sorting,
 * equality and hashing all use title alone, so elements with equal titles count as the same in
 * sets and maps. getOrderNum and getTitleWithoutIndex adjust the stored values for display.
 */
package pl.mp.library.appbase.model;

import java.io.Serializable;

import pl.mp.library.appbase.StringTools;
import pl.mp.library.appbase.custom.SimpleRecyclerViewAdapter;

public class BaseElement implements Comparable<BaseElement>, Serializable, 
		SimpleRecyclerViewAdapter.SimpleAdapterDataProvider {

	public String readableTitle;
	public String name;
	public String title;
	public int id;
	public int orderNum;
	public String chapterNo;

	public String mode;
	
	public BaseElement(int id, String name, String title, String mode) {
		this.name = name;
		this.title = title;
		this.id = id;
		this.mode = mode;
	}

	/**
	 * mode stays null here, and orderNum and chapterNo keep 0 and null unless the five-argument
	 * form sets them.
	 */
	public BaseElement(int id, String name, String title) {
		this.name = name;
		this.title = title;
		this.id = id;
	}

	public BaseElement(int id, String name, String title, int orderNum, String chapterNo) {
		this(id, name, title);
		this.orderNum = orderNum;
		this.chapterNo = chapterNo;
	}


	public String getMode() {
		return mode;
	}
	
	@Override
	public String toString() {
		return name;
	}

	public String getTitle() {
		return title;
	}
	
	@Override
	public String getText() {
		return getTitle();
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	@Override
	public int compareTo(BaseElement another) {
		// A title starting with "100" gets an "A" prefix before comparing. Because 'A' is above
		// every digit, "100 x" becomes "A100 x" and sorts after "20 y". Titles starting with a
		// letter above 'A' still sort after it.
		if (title.startsWith("100") || another.title.startsWith("100")) {
			String compString = title;
			String anotherCompString = another.title;
			if (compString.startsWith("100")) {
				compString = "A" + compString;
			}
			if (anotherCompString.startsWith("100")) {
				anotherCompString = "A" + anotherCompString;
			}
			return compString.compareTo(anotherCompString);
		}
		return title.compareTo(another.title);
	}

	/**
	 * Compares only title and throws ClassCastException for other types; hashCode is derived
	 * from title to match.
	 */
	@Override
	public boolean equals(Object o) {
	 	BaseElement another = (BaseElement) o;
		return this.title.equals(another.title);
	}

	@Override
	public int hashCode() {
		return title.hashCode();
	}

	@Override
	public int getImage() {
		return 0;
	}

	@Override
	public boolean enabled() {
		return true;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public int getOrderNum() {
		// Names starting with B27, B33 or B34 are shifted down by 2, with a floor of 0. For
		// example, orderNum 5 gives 3 and orderNum 1 gives 0.
		if (name.startsWith("B27") || name.startsWith("B33") || name.startsWith("B34")) {
			if (orderNum == 0 || orderNum == 1 || orderNum == 2) {
				return 0;
			}
			return orderNum - 2;
		}
		return orderNum;
	}

	/**
	 * Example: title "3.12 Heart" with chapterNo "3.12" takes the suffix "12", finds it at index 2
	 * and returns the text from index 5, which is "Heart". Titles that contain a dot need a
	 * chapterNo of at least two characters whose last two also appear in the title.
	 */
	public String getTitleWithoutIndex() {
		if (!title.contains(".")) {
			return title;
		}
		String substring = chapterNo.substring(chapterNo.length() - 2);
		int index = title.lastIndexOf(substring);
		return title.substring(index + substring.length() + 1);
	}

	@Override
	public String getSecondText() {
		return StringTools.stripHtmlTags(getName());
	}
}
