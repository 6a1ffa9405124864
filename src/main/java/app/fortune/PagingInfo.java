/*
 * Gson-mapped paging block with capitalised "Start", "Ret" and "Total" keys. The boxed Integers
 * stay null when a key is missing.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

public class PagingInfo {
    @SerializedName("Start") private Integer start;
    @SerializedName("Ret") private Integer ret;
    @SerializedName("Total") private Integer total;

}
