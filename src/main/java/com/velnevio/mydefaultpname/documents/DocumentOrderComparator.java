package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Comparator;

/**
 * Compares {@link DocumentData}s by the order field.
 */
public final class DocumentOrderComparator implements Comparator<DocumentData> {

    @Override
    public int compare(DocumentData lhs, DocumentData rhs) {
        return compareOrder(lhs,
                rhs);
    }

    /**
     * Returns 0 (equal) when either order is empty. When both parse as integers the comparison is
     * numeric, so "10" vs "9" gives 1 and 10 sorts after 9. If either fails to parse, both are
     * compared as text ignoring case, so "10" sorts before "9x".
     */
    private static int compareOrder(DocumentData lhs, DocumentData rhs) {
        int orderOut = 0;

        if (StringUtils.isNotEmpty(lhs.getOrder())
            && StringUtils.isNotEmpty(rhs.getOrder())) {
            try {
                orderOut = Integer.parseInt(lhs.getOrder())
                        - Integer.parseInt(rhs.getOrder());

            } catch (NumberFormatException e) {
                // If we can't make numbers it still might be
                // possible to make strings work.
                orderOut = lhs.getOrder().compareToIgnoreCase(
                        rhs.getOrder());
            }
        }

        return orderOut;
    }

}
