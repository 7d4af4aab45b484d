/*
 * Advances a shared progress value on each run while the owner's updater is running, first
 * reporting the current value and then stepping it up by an amount that depends on its range.
 */
package app.progress;

class ProgressTicker implements Runnable {
    final ProgressHolder owner;

    ProgressTicker(ProgressHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.updater.running) {
            owner.updater.update(true, owner.progress);
            // advance quickly at first, then in larger steps, then slowly toward 99
            if (owner.progress < 30) {
                owner.progress += 3;
            }
            // These checks are not exclusive, so one run can apply two steps: 27 becomes 30 in the
            // first branch, then 38 here.
            if (owner.progress >= 30 && owner.progress < 94) {
                owner.progress += 8;
            }
            if (owner.progress >= 94 && owner.progress < 99) {
                owner.progress += 1;
            }
        }
    }
}
