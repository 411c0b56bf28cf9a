/*
 * Callback pair for deleting or fixing a report item at a position.
 */
package braveto.ducha.inter_face;

public interface OnBuildReportItemListener {
    public void deleteReportItem(int position);
    public void fixReportItem(int position);
}
