/*
 * Callback carrying a task id and content type when finishing is triggered.
 */
package braveto.ducha.inter_face;

public interface FinishTaskClickListener {
    public void finishTaskClick(String taskId, String contentType);
}
