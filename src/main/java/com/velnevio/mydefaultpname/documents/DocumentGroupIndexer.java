package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.recycler.Section;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups {@link DocumentData}s continuously.
 */
public final class DocumentGroupIndexer {

    private final List<DocumentData> documents;

    DocumentGroupIndexer(List<DocumentData> documentList) {
        this.documents = documentList;
    }

    /**
     * Builds a list of section headers for continuously-grouped
     * document items.
     */
    public List<Section> buildGroupHeaders() {

        // Groups [A, A, "", B, A] give sections at 0 (A), 3 (B) and 4 (A). A group that comes back
        // later starts a new section. An ungrouped item never starts a section and does not reset
        // currentGroup, so A, "", A gives one section.
        List<Section> sections = new ArrayList<>();
        String currentGroup = "";
        int count = documents.size();
        DocumentData doc;

        for (int i = 0; i < count; i++) {
            doc = documents.get(i);

            // If it has no group skip it.
            if (!StringUtils.isNotEmpty(doc.getGroup())
                // If it is in the current group skip it.
                || currentGroup.equals(doc.getGroup())) {
                continue;
            }

            currentGroup = doc.getGroup();
            sections.add(new Section(i, currentGroup));

        }

        return sections;

    }

}
