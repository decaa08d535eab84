/*
 * Feeds an expandable list with FAQ entries. Each group is a KeyValue whose key and value fill the
 * number and question views. Its children are the ValueHolder list mapped to that same KeyValue in
 * childrenMap, and each child's value fills the answer text. Group and child lookups both go
 * through groups.get(position) and then the map, so every group needs a map entry; otherwise
 * getChildrenCount and getChild fail on the null list. Views are inflated fresh on every call and
 * convertView is not reused.
 */
package app.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirator.vpn.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FaqExpandableAdapter extends BaseExpandableListAdapter {

    public ArrayList<KeyValue> groups;
    //each group may have multiple answers so each group ("question") maps to a list of answers
    public HashMap<KeyValue,ArrayList<ValueHolder>> childrenMap;

    public FaqExpandableAdapter(Context context, ArrayList<KeyValue> groups, HashMap<KeyValue,ArrayList<ValueHolder>> childrenMap) {
        this.groups = groups;
        this.childrenMap = childrenMap;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenMap.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0, and hasStableIds returns false.
        return 0;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
         
        LayoutInflater childInflator=LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot set to false, because the list itself adds the returned view
        // to its parent.
        View childView = childInflator.inflate(R.layout.layout_child,parent,false);

        TextView tvAnswer = (TextView)childView.findViewById(R.id.tv_answer);
        LinearLayout tab = childView.findViewById(R.id.tab);
        RelativeLayout divider = childView.findViewById(R.id.divider);

        tvAnswer.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).value);
        return childView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
      return childrenMap.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are simply positions, so they shift if groups is reordered.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
          
        LayoutInflater groupInflator=LayoutInflater.from(parent.getContext());
        View groupView = groupInflator.inflate(R.layout.layout_parent,parent,false);

        TextView tvQuestionNo = (TextView)groupView.findViewById(R.id.tv_qno);
        TextView tvQuestion = (TextView)groupView.findViewById(R.id.tv_question);
        LinearLayout tab = groupView.findViewById(R.id.tab);
        RelativeLayout isExpand = groupView.findViewById(R.id.is_expanded);
        ImageView icRotate = groupView.findViewById(R.id.iv_rotate);

        tvQuestionNo.setText(groups.get(groupPosition).key);
        tvQuestion.setText(groups.get(groupPosition).value);
        return groupView;
    }

    @Override
    public boolean hasStableIds() {  
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answer rows report themselves as not selectable.
        return false;
    }
}
