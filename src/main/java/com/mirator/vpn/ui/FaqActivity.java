package com.mirator.vpn.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirator.vpn.R;

import app.panel.ResumableActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.panel.FaqExpandableAdapter;
import app.panel.KeyValue;
import app.panel.ValueHolder;

/**
 * groups are the keys into children, and each key maps to its list of entries.
 */
public class FaqActivity extends ResumableActivity {
    public ArrayList<KeyValue> groups;
    public HashMap<KeyValue, ArrayList<ValueHolder>> children;

    public android.widget.LinearLayout container;
    public ExpandableListView faqList;
    public TextView emptyView;
    public Button contactButton;

    /**
     * Questions and answers come from the string arrays faq_questions and faq_answers, one answer
     * per question.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        container = findViewById(R.id.faqContainer);
        faqList = findViewById(R.id.faqList);
        emptyView = findViewById(R.id.faqEmpty);
        contactButton = findViewById(R.id.btnContact);
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        groups = new ArrayList<>();
        children = new HashMap<>();
        for (int i = 0; i < questions.length; i++) {
            KeyValue question = new KeyValue((i + 1) + ".", questions[i]);
            ArrayList<ValueHolder> answer = new ArrayList<>();
            answer.add(new ValueHolder(answers[i]));
            groups.add(question);
            children.put(question, answer);
        }
        faqList.setAdapter(new FaqExpandableAdapter(this, groups, children));
        faqList.setEmptyView(emptyView);
        contactButton.setOnClickListener(new ContactClickListener(this));
        findViewById(R.id.btnBack).setOnClickListener(new ReturnClickListener(this));
    }
}
