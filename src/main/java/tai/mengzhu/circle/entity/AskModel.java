package tai.mengzhu.circle.entity;

import java.util.ArrayList;
import java.util.List;

import quick.search.reader.entity.QueEntity;

/**
 * One quiz of AskActivity: a title and its questions, in the order of the classics on the
 * knowledge tab.
 */
public class AskModel {

    public String title;
    public List<QueEntity> mQueEntities = new ArrayList<>();

    /**
     * AskActivity scores the one option tapped and always shows options A to C, so multiple-choice
     * and true/false questions are left out.
     */
    public AskModel(String title, List<QueEntity> queEntities) {
        this.title = title;
        for (QueEntity entity : queEntities) {
            if (!entity.isMulti() && !entity.isJudge()) {
                mQueEntities.add(entity);
            }
        }
    }

    public static List<AskModel> getTab2Ask() {
        List<AskModel> list = new ArrayList<>();
        list.add(new AskModel("三国演义", QueEntity.getThreeKingdomsQuestions()));
        list.add(new AskModel("西游记", QueEntity.getJourneyToTheWestQuestions()));
        list.add(new AskModel("红楼梦", QueEntity.getRedChamberQuestions()));
        list.add(new AskModel("水浒传", QueEntity.getWaterMarginQuestions()));
        list.add(new AskModel("聊斋志异", QueEntity.getStrangeTalesQuestions()));
        list.add(new AskModel("孙子兵法", QueEntity.getArtOfWarQuestions()));
        list.add(new AskModel("山海经", QueEntity.getMountainsAndSeasQuestions()));
        list.add(new AskModel("搜神记", QueEntity.getSearchOfTheSupernaturalQuestions()));
        list.add(new AskModel("儒林外史", QueEntity.getScholarsQuestions()));
        list.add(new AskModel("三十六计", QueEntity.getThirtySixStratagemsQuestions()));
        return list;
    }
}
