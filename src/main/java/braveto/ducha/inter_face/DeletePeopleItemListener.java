/*
 * Callback reporting a position to delete together with its people id.
 */
package braveto.ducha.inter_face;

public interface DeletePeopleItemListener {
    public void deletePeopleItem(int position, String peopleId);
}
