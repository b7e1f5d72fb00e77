/*
 * Receives the parsed article-structure response, where Gson maps the JSON field "rubricTree" to
 * rubrics, which stays null if that field is absent.
 */
package ch.srf.android.shortcut.model.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleStructureResult {
    @Expose
    @SerializedName("rubricTree")
    private List<Rubric> rubrics;

    public List<Rubric> getRubrics() {
        return rubrics;
    }
}
