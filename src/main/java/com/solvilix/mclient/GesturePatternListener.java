/*
 * Drives the gesture-password creation flow from LockPatternView callbacks by moving
 * CreateGesturePasswordActivity through its Stage values. A first pattern of at least four cells
 * is copied into chosenPattern, and a later pattern is compared with it to confirm or reject it.
 * Starting or clearing a pattern cancels the pending clearWrongPatternTask.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.CreateGesturePasswordActivity.Stage;
import com.solvilix.mclient.view.LockPatternView;

import java.util.ArrayList;
import java.util.List;

class GesturePatternListener implements LockPatternView.OnPatternListener{
	final CreateGesturePasswordActivity outerActivity;
	
	GesturePatternListener(CreateGesturePasswordActivity outerActivity){
		this.outerActivity = outerActivity;
	}
	
    @Override
    public void onPatternStart() {
        outerActivity.lockPatternView.removeCallbacks(outerActivity.clearWrongPatternTask);
        // Resets the header text and disables both buttons while a new pattern is being drawn.
        resetControls();
    }

    @Override
    public void onPatternCleared() {
        outerActivity.lockPatternView.removeCallbacks(outerActivity.clearWrongPatternTask);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (pattern == null)
            return;
        // In the confirm stages the new pattern must equal the saved list element for element. For
        // example, a three-cell retry against a five-cell choice goes to ConfirmWrong.
        if (outerActivity.stage == Stage.NeedToConfirm || outerActivity.stage == Stage.ConfirmWrong) {
            if (outerActivity.chosenPattern == null)
                throw new IllegalStateException("null chosen pattern in stage 'need to confirm");
            if (outerActivity.chosenPattern.equals(pattern)) {
                outerActivity.updateStage(Stage.ChoiceConfirmed);
            } else {
                outerActivity.updateStage(Stage.ConfirmWrong);
            }
        } else if (outerActivity.stage == Stage.Introduction || outerActivity.stage == Stage.ChoiceTooShort){
            // Fewer than four cells, say three, gives ChoiceTooShort and stores nothing. Four or
            // more are copied into a new list, so later changes to the passed list cannot alter
            // the saved choice.
            if (pattern.size() < 4) {
                outerActivity.updateStage(Stage.ChoiceTooShort);
            } else {
                outerActivity.chosenPattern = new ArrayList<LockPatternView.Cell>(pattern);
                outerActivity.updateStage(Stage.FirstChoiceValid);
            }
        } else {
            // Any other stage, such as FirstChoiceValid or ChoiceConfirmed, does not accept a
            // drawn pattern and throws.
            throw new IllegalStateException("Unexpected stage " + outerActivity.stage + " when "
                    + "entering the pattern.");
        }
    }
    
    private void resetControls(){
    	outerActivity.headerText.setText(R.string.lockpattern_recording_intro_header);
		outerActivity.leftButton.setEnabled(false);
		outerActivity.rightButton.setEnabled(false);
    }

    /**
     * Cells added during a drag need no handling here.
     */
    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

}
