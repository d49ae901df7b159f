/*
 * Builds a form page from the workflow item's questions and writes the answers back. onCreate
 * loads each question's alternatives once. onCreateView then makes a label per question, followed
 * by a text field or a set of radio buttons or check boxes, and records every view in maps keyed
 * by question or alternative. canSave and save read those maps, so both need the views made by
 * onCreateView. save stores each Question and AlternativesItem through ObjectBox and passes all
 * answers, joined into one string, to saveContent.
 */
package com.elrilin.seen2018.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.models.database.AlternativesItem;
import com.elrilin.seen2018.models.database.Question;
import com.elrilin.seen2018.models.database.WorkflowItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The principal item's questions. Alternatives are one choice (radio buttons), or several for
 * CheckList (check boxes); an alternative that asks for a justification shows a text field while
 * checked. A question without alternatives takes a text response.
 */
public class NewFormBoxFragment extends FormFragment {

    private List<Question> questions;
    /**
     * Filled once in onCreate and kept when the view is rebuilt; an empty list marks a question
     * that is answered by typed text.
     */
    private final Map<Question, List<AlternativesItem>> alternatives = new LinkedHashMap<>();
    /**
     * Refilled by every onCreateView; justifications holds only alternatives that ask for one, and
     * responses holds only questions without alternatives.
     */
    private final Map<AlternativesItem, CompoundButton> buttons = new LinkedHashMap<>();
    private final Map<AlternativesItem, EditText> justifications = new LinkedHashMap<>();
    private final Map<Question, EditText> responses = new LinkedHashMap<>();

    public static NewFormBoxFragment newInstance(long id) {
        return withId(new NewFormBoxFragment(), id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questions = item.getQuestions();
        for (Question question : questions) {
            alternatives.put(question, question.getAlternatives());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflate(inflater, container, R.layout.fragment_new_form_box);
        LinearLayout layoutQuestions = view.findViewById(R.id.layout_questions);
        boolean multiple = item.getType() == WorkflowItem.TypeElementEnum.CheckList;
        // The view can be rebuilt while this fragment lives, so the old views are dropped and the
        // maps point only at the views now on screen.
        buttons.clear();
        justifications.clear();
        responses.clear();

        for (Question question : questions) {
            TextView text = new TextView(getContext());
            // Required questions get " *" after their text, so "Serial" becomes "Serial *".
            text.setText(question.isRequired() ? question.getQuestionText() + " *" : question.getQuestionText());
            layoutQuestions.addView(text);

            if (alternatives.get(question).isEmpty()) {
                EditText response = new EditText(getContext());
                response.setText(question.getResponseText());
                layoutQuestions.addView(response);
                responses.put(question, response);
                continue;
            }

            // Check boxes go straight into the question list, while radio buttons get one
            // RadioGroup per question, so only one alternative of that question can be checked at
            // a time.
            ViewGroup group = multiple ? layoutQuestions : new RadioGroup(getContext());
            if (!multiple) {
                layoutQuestions.addView(group);
            }
            for (AlternativesItem alternative : alternatives.get(question)) {
                CompoundButton button = multiple ? new CheckBox(getContext()) : new RadioButton(getContext());
                button.setText(alternative.getAlternativeText());
                group.addView(button);
                button.setChecked(alternative.isChecked());
                buttons.put(alternative, button);

                if (alternative.isIsJustify()) {
                    final EditText justify = new EditText(getContext());
                    justify.setHint(alternative.getJustifyText());
                    justify.setText(alternative.getJustifyResponse());
                    // Hidden unless the alternative starts checked; the listener below shows it
                    // when the button is checked and hides it when unchecked, without clearing its
                    // text.
                    justify.setVisibility(button.isChecked() ? View.VISIBLE : View.GONE);
                    group.addView(justify);
                    justifications.put(alternative, justify);
                    button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            justify.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        }
                    });
                }
            }
        }
        return view;
    }

    /**
     * The checked alternatives' texts (with their justifications) or the typed response.
     */
    private List<String> getAnswers(Question question) {
        // A typed response counts only if it has non-blank text, so "  " gives an empty list, but
        // a counted response is returned untrimmed. For alternatives, each checked one adds its
        // text, followed by ": " and the justification when it has a field, for example "Sim: ok".
        List<String> answers = new ArrayList<>();
        EditText response = responses.get(question);
        if (response != null) {
            if (!response.getText().toString().trim().isEmpty()) {
                answers.add(response.getText().toString());
            }
            return answers;
        }
        for (AlternativesItem alternative : alternatives.get(question)) {
            if (buttons.get(alternative).isChecked()) {
                EditText justify = justifications.get(alternative);
                answers.add(justify == null ? alternative.getAlternativeText()
                        : alternative.getAlternativeText() + ": " + justify.getText());
            }
        }
        return answers;
    }

    @Override
    public boolean canSave() {
        // empty stays true only while no question has an answer; the first required question
        // without one shows its message and stops the check.
        boolean empty = true;
        for (Question question : questions) {
            boolean answered = !getAnswers(question).isEmpty();
            if (question.isRequired() && !answered) {
                showMessage(getString(R.string.pergunta_obrigatoria, question.getQuestionText()));
                return false;
            }
            empty = empty && !answered;
        }
        // checkRequired is told whether the whole page was left blank.
        return checkRequired(empty);
    }

    @Override
    public void save() {
        List<String> content = new ArrayList<>();
        for (Question question : questions) {
            EditText response = responses.get(question);
            if (response != null) {
                // The raw text is stored even when it is blank; getAnswers below leaves a blank
                // response out of the content.
                question.setResponseText(response.getText().toString());
                AppSeen.getBoxStore().boxFor(Question.class).put(question);
            }
            for (AlternativesItem alternative : alternatives.get(question)) {
                alternative.setChecked(buttons.get(alternative).isChecked());
                EditText justify = justifications.get(alternative);
                if (justify != null) {
                    // Unchecking drops the justification, so the field comes back empty when the
                    // page is rebuilt.
                    alternative.setJustifyResponse(alternative.isChecked() ? justify.getText().toString() : null);
                }
                AppSeen.getBoxStore().boxFor(AlternativesItem.class).put(alternative);
            }
            content.addAll(getAnswers(question));
        }
        // For example, answers "Sim: ok" and "12" become "Sim: ok; 12", and a page with no answers
        // passes an empty string.
        saveContent(TextUtils.join("; ", content));
    }
}
