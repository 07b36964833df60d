package game;

/**
 * Packs rows into a 4x2 table. Row i holds the id and amount of the troop in slot i + 1, and
 * unused slots stay {0, 0}.
 */
public final class InvadeAction implements Action {
	private TroopMenu owner;

	InvadeAction(TroopMenu owner) {
		this.owner = owner;
	}

	@Override
    public final void execute() {
        int[][] values = new int[4][2];
        for (int index = 0; index < 4; index++) {
            for (int slotIndex = 0; slotIndex < this.owner.items.size(); slotIndex++) {
                EmptySlot entry = (EmptySlot) this.owner.items.elementAt(slotIndex);
                // If two rows shared a slot, the later row would win.
                if (index + 1 == entry.slot) {
                    values[index][0] = entry.id;
                    values[index][1] = entry.amount;
                }
            }
        }
        Navigator.getInstance().sendAttack(this.owner.target, values);
    }
}
